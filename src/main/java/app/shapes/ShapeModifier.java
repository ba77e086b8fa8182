package app.shapes;

/**
 * A content that modifies the geometry of an existing path.
 * A trim path cannot modify the geometry of a path so it does not implement this.
 */
public interface ShapeModifier extends Content {
    /**
     * Returns the geometry to use instead; it may be the input itself.
     */
    k.ShapeData modifyShape(k.ShapeData geometry);
}

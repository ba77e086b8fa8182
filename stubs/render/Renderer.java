package render;

/** Stands in for the chart library's renderer type (not served on Maven Central); nothing in the app uses it. */
public interface Renderer {
}

package app.shapes;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fill path built from an animated shape, passed through shape modifiers and trim paths. Cached
 * until an animation reports a change.
 */
public final class ShapeFillContent implements g.a_2.a_3, PathContent {
  public final boolean hidden;
  public final Path path = new Path();
  public final TrimPathHelper trimPathHelper = new TrimPathHelper();

  public final LottieDrawable drawable;
  public final g.k_2 shapeGroup;
  public boolean pathDirty;
  public ShapeFillContent(LottieDrawable drawable, l.b_2 layer, k.n_2 fill) {
    this.hidden = fill.d;
    this.drawable = drawable;
    this.shapeGroup = new g.k_2((List) fill.c.b);
    layer.e(shapeGroup);
    shapeGroup.a(this);
  }

  @Override
  public final void c() {
    // Here false means the cached path is stale, so the next getPath rebuilds it.
    pathDirty = false;
    drawable.invalidateSelf();
  }

  @Override
  public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Stays null when there are no modifiers.
    List<ShapeModifier> processors = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof RectangleContent) {
        RectangleContent rectangle = (RectangleContent) content;
        // Only rectangles of type 1 act as trims. Listening to them makes their changes rebuild
        // this path.
        if (rectangle.type == 1) {
          trimPathHelper.trimPaths.add(rectangle);
          rectangle.addListener(this);
        }
      } else if (content instanceof ShapeModifier) {
        if (processors == null) {
          processors = new ArrayList<>();
        }
        processors.add((ShapeModifier) content);
      }
    }

    shapeGroup.k = processors;
  }

  @Override
  public final Path getPath() {
    // True means the cached path is current and can be returned as is.
    if (pathDirty) {
      return path;
    }

    path.reset();

    // A hidden fill caches an empty path.
    if (hidden) {
      pathDirty = true;
      return path;
    }

    Path path = shapeGroup.f();
    // Returns the empty path without marking it current, so the next call tries again.
    if (path == null) {
      return this.path;
    }

    this.path.set(path);
    this.path.setFillType(Path.FillType.EVEN_ODD);

    // Trimming runs after the path is copied and its fill type set, and before the result is
    // cached.
    trimPathHelper.apply(this.path);
    pathDirty = true;
    return this.path;
  }
}

/*
 * Supplies a shape's path, rebuilt from shapeAnimation only when pathValid is false. setContents
 * wires the preceding trim paths and shape modifiers into the build, onValueChanged clears
 * pathValid and asks the drawable to redraw, and getPath rebuilds and caches the path with
 * even-odd filling and any trims applied.
 */
package app.shapes;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent
    implements g.BaseKeyframeAnimation.AnimationListener, PathContent {
  public final boolean hidden;
  public final Path path = new Path();
  public final TrimPathHelper trimPathHelper = new TrimPathHelper();

  public final LottieDrawable drawable;
  public final g.ShapeKeyframeAnimation shapeAnimation;
  /**
   * Cleared by any change from the shape animation or a listened trim path; getPath sets it once
   * the path is rebuilt.
   */
  public boolean pathValid;
  public ShapeFillContent(LottieDrawable drawable, l.BaseLayer layer, k.ShapePath fill) {
    this.hidden = fill.hidden;
    this.drawable = drawable;
    this.shapeAnimation = new g.ShapeKeyframeAnimation(fill.shapePath.keyframes);
    layer.addAnimation(shapeAnimation);
    shapeAnimation.addUpdateListener(this);
  }

  @Override
  public final void onValueChanged() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    List<ShapeModifier> processors = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // Only trim paths of type 1 (all paths together) act here. Listening to them makes their
        // changes rebuild this path.
        if (trimPath.type == 1) {
          trimPathHelper.trimPaths.add(trimPath);
          trimPath.addListener(this);
        }
      } else if (content instanceof ShapeModifier) {
        // processors stays null when no modifier precedes this content, and that null is what is
        // assigned below.
        if (processors == null) {
          processors = new ArrayList<>();
        }
        processors.add((ShapeModifier) content);
      }
    }

    shapeAnimation.shapeModifiers = processors;
  }

  @Override
  public final Path getPath() {
    if (pathValid) {
      return path;
    }

    // The cached path is reset first, so a hidden shape yields an empty path.
    path.reset();

    if (hidden) {
      pathValid = true;
      return path;
    }

    // This local path shadows the field; this.path is the cached one.
    Path path = shapeAnimation.getValue();
    // With no shape value the empty path is returned without setting pathValid, so the next call
    // tries again.
    if (path == null) {
      return this.path;
    }

    this.path.set(path);
    this.path.setFillType(Path.FillType.EVEN_ODD);

    trimPathHelper.apply(this.path);
    pathValid = true;
    return this.path;
  }
}

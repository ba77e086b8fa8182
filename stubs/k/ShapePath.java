// Stand-in for the app's shape-path model (the role of Lottie's ShapePath).
package k;

import android.graphics.Path;

public class ShapePath {
  /** The shape keyframes. */
  public final Animatable<ShapeData, Path> shapePath;
  public final boolean hidden;

  public ShapePath(Animatable<ShapeData, Path> shapePath, boolean hidden) {
    this.shapePath = shapePath;
    this.hidden = hidden;
  }
}

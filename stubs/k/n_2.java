// Stand-in for the app's R8-renamed shape-path model (the role of Lottie's ShapePath).
package k;

import android.graphics.Path;

public class n_2 {
  /** The shape keyframes. */
  public final Animatable<k_2, Path> c;
  public final boolean d;

  public n_2(Animatable<k_2, Path> shape, boolean hidden) {
    c = shape;
    d = hidden;
  }
}

// Stand-in for the app's R8-renamed rounded-corners model (the role of Lottie's RoundedCorners).
package k;

public class j_2 {
  /** The corner radius. */
  public final Animatable<Float, Float> a;

  public j_2(Animatable<Float, Float> cornerRadius) {
    a = cornerRadius;
  }
}

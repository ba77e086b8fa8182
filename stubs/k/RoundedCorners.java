// Stand-in for the app's rounded-corners model (the role of Lottie's RoundedCorners).
package k;

public class RoundedCorners {
  public final Animatable<Float, Float> cornerRadius;

  public RoundedCorners(Animatable<Float, Float> cornerRadius) {
    this.cornerRadius = cornerRadius;
  }
}

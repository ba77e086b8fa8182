// Stand-in for the app's trim-path model (the role of Lottie's ShapeTrimPath): type 1 trims the
// paths together, 2 one by one; start and end in percent, offset in degrees.
package k;

public class ShapeTrimPath {
  public final int type;
  public final Animatable<Float, Float> start;
  public final Animatable<Float, Float> end;
  public final Animatable<Float, Float> offset;
  public final boolean hidden;

  public ShapeTrimPath(int type, Animatable<Float, Float> start, Animatable<Float, Float> end,
      Animatable<Float, Float> offset, boolean hidden) {
    this.type = type;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.hidden = hidden;
  }
}

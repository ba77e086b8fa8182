// Stand-in for the app's R8-renamed trim-path model (the role of Lottie's ShapeTrimPath): type
// 1 trims the paths together, 2 one by one; start and end in percent, offset in degrees.
package k;

public class p_2 {
  public final int a;
  public final Animatable<Float, Float> b;
  public final Animatable<Float, Float> c;
  public final Animatable<Float, Float> d;
  public final boolean e;

  public p_2(int type, Animatable<Float, Float> start, Animatable<Float, Float> end,
      Animatable<Float, Float> offset, boolean hidden) {
    a = type;
    b = start;
    c = end;
    d = offset;
    e = hidden;
  }
}

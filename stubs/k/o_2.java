// Stand-in for the app's R8-renamed stroke model (the role of Lottie's ShapeStroke). Cap and join
// types are stored as ordinal + 1 (cap BUTT, ROUND, SQUARE; join MITER, ROUND, BEVEL).
package k;

import androidx.annotation.Nullable;

import java.util.List;

public class o_2 {
  public final String a;
  @Nullable public final Animatable<Float, Float> b;
  public final List<Animatable<Float, Float>> c;
  public final Animatable<Integer, Integer> d;
  /** Opacity in percent. */
  public final Animatable<Float, Float> e;
  public final Animatable<Float, Float> f;
  public final int g;
  public final int h;
  public final float i;
  public final boolean j;

  public o_2(String name, @Nullable Animatable<Float, Float> dashOffset,
      List<Animatable<Float, Float>> dashPattern, Animatable<Integer, Integer> color,
      Animatable<Float, Float> opacity, Animatable<Float, Float> width, int capType, int joinType,
      float miterLimit, boolean hidden) {
    a = name;
    b = dashOffset;
    c = dashPattern;
    d = color;
    e = opacity;
    f = width;
    g = capType;
    h = joinType;
    i = miterLimit;
    j = hidden;
  }
}

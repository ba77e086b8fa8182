// Stand-in for the app's stroke model (the role of Lottie's ShapeStroke). Cap and join types are
// stored as ordinal + 1 (cap BUTT, ROUND, SQUARE; join MITER, ROUND, BEVEL).
package k;

import androidx.annotation.Nullable;

import java.util.List;

public class ShapeStroke {
  public final String name;
  @Nullable public final Animatable<Float, Float> dashOffset;
  public final List<Animatable<Float, Float>> lineDashPattern;
  public final Animatable<Integer, Integer> color;
  /** Opacity in percent. */
  public final Animatable<Float, Float> opacity;
  public final Animatable<Float, Float> width;
  public final int capType;
  public final int joinType;
  public final float miterLimit;
  public final boolean hidden;

  public ShapeStroke(String name, @Nullable Animatable<Float, Float> dashOffset,
      List<Animatable<Float, Float>> lineDashPattern, Animatable<Integer, Integer> color,
      Animatable<Float, Float> opacity, Animatable<Float, Float> width, int capType, int joinType,
      float miterLimit, boolean hidden) {
    this.name = name;
    this.dashOffset = dashOffset;
    this.lineDashPattern = lineDashPattern;
    this.color = color;
    this.opacity = opacity;
    this.width = width;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.hidden = hidden;
  }
}

/*
 * Strokes a shape with a color driven by colorAnimation and an optional color filter. The
 * constructor maps the stroke's cap and join numbers to Paint values and passes them, with width,
 * opacity and dash settings, to BaseStrokeContent; draw sets the paint's color and filter on each
 * call and then calls the superclass draw.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StrokeContent extends BaseStrokeContent {
  public final String name;
  public final boolean hidden;

  public final g.BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  @Nullable public g.ValueCallbackKeyframeAnimation colorFilterAnimation;

  public final l.BaseLayer layer;

  public StrokeContent(
      LottieDrawable drawable, l.BaseLayer layer, k.ShapeStroke stroke) {
    super(
        drawable,
        layer,
        capOf(stroke.capType),
        joinOf(stroke.joinType),
        stroke.miterLimit,
        stroke.opacity,
        stroke.width,
        stroke.lineDashPattern,
        stroke.dashOffset);
    this.layer = layer;
    name = stroke.name;
    hidden = stroke.hidden;
    colorAnimation = stroke.color.createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  /**
   * Property STROKE_COLOR overrides the stroke color. Property COLOR_FILTER replaces the color filter, and a
   * null callback removes it.
   */
  @Override
  public final void addValueCallback(
      @Nullable LottieValueCallback callback, Object property) {
    super.addValueCallback(callback, property);
    if (property == LottieProperty.STROKE_COLOR) {
      colorAnimation.setValueCallback(callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      if (colorFilterAnimation != null) {
        // The old filter animation is taken off the layer before being replaced or cleared, so the
        // layer does not keep one that is no longer used.
        layer.removeAnimation(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
        paint.setColorFilter(null);
      } else {
        colorFilterAnimation = new g.ValueCallbackKeyframeAnimation<>(callback, null);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override
  public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    // The cast requires colorAnimation to be a g.ColorKeyframeAnimation; the color is read at the
    // current keyframe and progress on every draw.
    g.ColorKeyframeAnimation colorKeyframes = (g.ColorKeyframeAnimation) colorAnimation;
    paint.setColor(colorKeyframes.getIntValue(
        colorKeyframes.getCurrentKeyframe(), colorKeyframes.getKeyframeProgress()));
    // Once set, the filter stays on the paint; only a null callback in addValueCallback removes
    // it.
    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public final String getName() {
    return name;
  }

  /**
   * Type 0 throws NullPointerException; 1 maps to BUTT, 2 to ROUND and every other value to
   * SQUARE.
   */
  private static Paint.Cap capOf(int capType) {
    if (capType == 0) {
      throw new NullPointerException();
    }
    switch (capType) {
      case 1:
        return Paint.Cap.BUTT;
      case 2:
        return Paint.Cap.ROUND;
      default:
    }
    return Paint.Cap.SQUARE;
  }

  /**
   * Type 0 throws NullPointerException; 1, 2 and 3 map to MITER, ROUND and BEVEL, and any other
   * value gives null.
   */
  private static Paint.Join joinOf(int joinType) {
    if (joinType == 0) {
      throw new NullPointerException();
    }
    switch (joinType) {
      case 1:
        return Paint.Join.MITER;
      case 2:
        return Paint.Join.ROUND;
      case 3:
        return Paint.Join.BEVEL;
      default:
        break;
    }
    return null;
  }
}

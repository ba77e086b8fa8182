/*
 * Builds its paint and animations once in the constructor and collects the path contents that
 * follow it through setContents. On each draw it reads the current animation values to set alpha,
 * width and dashes, then strokes all the collected paths as one path. Every animation change calls
 * onValueChanged, which invalidates the drawable so the next frame redraws. paint is protected so
 * that subclasses can reach it.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths of the contents after it, with an animated opacity (percent), width and
 * optional dash pattern.
 */
public abstract class BaseStrokeContent
    implements g.BaseKeyframeAnimation.AnimationListener, Content {
  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final LottieDrawable drawable;
  /**
   * Filled by setContents; each call appends, so the list grows if setContents is called again.
   */
  private final List<PathContent> pathContents = new ArrayList<>();
  /**
   * Reused on every draw and reset first, so no new path is allocated per frame.
   */
  private final Path path = new Path();
  private final g.BaseKeyframeAnimation<Float, Float> opacityAnimation;
  private final g.BaseKeyframeAnimation<Float, Float> widthAnimation;
  private final List<g.BaseKeyframeAnimation<Float, Float>> dashAnimations = new ArrayList<>();
  @Nullable private final g.BaseKeyframeAnimation<Float, Float> dashOffsetAnimation;

  public BaseStrokeContent(LottieDrawable drawable, l.BaseLayer layer, Paint.Cap cap,
      @Nullable Paint.Join join, float miterLimit, k.Animatable<Float, Float> opacity,
      k.Animatable<Float, Float> width, List<k.Animatable<Float, Float>> dashPattern,
      @Nullable k.Animatable<Float, Float> offset) {
    this.drawable = drawable;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);
    opacityAnimation = opacity.createAnimation();
    widthAnimation = width.createAnimation();
    for (k.Animatable<Float, Float> dash : dashPattern) {
      dashAnimations.add(dash.createAnimation());
    }
    dashOffsetAnimation = offset == null ? null : offset.createAnimation();
    // The dash offset may be null. It is still passed to the layer, but only non-null animations
    // get this object as their update listener.
    List<g.BaseKeyframeAnimation<Float, Float>> animations = new ArrayList<>(dashAnimations);
    animations.add(opacityAnimation);
    animations.add(widthAnimation);
    animations.add(dashOffsetAnimation);
    for (g.BaseKeyframeAnimation<Float, Float> animation : animations) {
      layer.addAnimation(animation);
      if (animation != null) {
        animation.addUpdateListener(this);
      }
    }
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (Content content : contentsAfter) {
      if (content instanceof PathContent) {
        pathContents.add((PathContent) content);
      }
    }
  }

  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Opacity is a percent: a parent alpha of 255 with opacity 50 gives 127.5, which is cast to
    // 127, and the clamp keeps the result within 0 to 255.
    float alpha = parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255f;
    paint.setAlpha(Math.max(0, Math.min(255, (int) alpha)));
    float scale = Utils.getScale(parentMatrix);
    // Width scales with the parent matrix, so width 2 at scale 3 strokes 6 pixels; dash lengths
    // and the offset scale the same way.
    paint.setStrokeWidth(widthAnimation.getValue() * scale);
    // A width of zero or less ends the draw before any path is built.
    if (paint.getStrokeWidth() <= 0) {
      return;
    }
    // The effect is cleared and rebuilt on each draw because the dash values animate.
    paint.setPathEffect(null);
    if (!dashAnimations.isEmpty()) {
      // An odd pattern is repeated to make it even, and each interval is kept positive.
      int count = dashAnimations.size();
      // A pattern of three values a, b, c becomes six intervals a, b, c, a, b, c, and a value of 0
      // is drawn as 0.1.
      float[] intervals = new float[count % 2 == 0 ? count : 2 * count];
      for (int i = 0; i < intervals.length; i++) {
        intervals[i] = Math.max(dashAnimations.get(i % count).getValue(), 0.1f) * scale;
      }
      float offset = dashOffsetAnimation == null ? 0 : dashOffsetAnimation.getValue() * scale;
      paint.setPathEffect(new DashPathEffect(intervals, offset));
    }
    path.reset();
    for (PathContent content : pathContents) {
      // Each path is mapped by the parent matrix as it is added, so the stroke is drawn in parent
      // coordinates in a single call.
      path.addPath(content.getPath(), parentMatrix);
    }
    canvas.drawPath(path, paint);
  }

  /** A STROKE_WIDTH callback overrides the width. */
  public void addValueCallback(@Nullable LottieValueCallback callback, Object property) {
    // Any other property is ignored.
    if (property == LottieProperty.STROKE_WIDTH) {
      widthAnimation.setValueCallback(callback);
    }
  }

  public abstract String getName();
}

// Stand-in for the app's colour keyframe animation (the role of Lottie's ColorKeyframeAnimation);
// see g.BaseKeyframeAnimation. Colours blend through Lottie's GammaEvaluator.
package g;

import com.airbnb.lottie.utils.GammaEvaluator;

import java.util.List;

public class ColorKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
  public ColorKeyframeAnimation(List<Integer> keyframes) {
    super(keyframes);
  }

  /** The ARGB colour at progress t of keyframe, or the callback's. */
  public int getIntValue(int keyframe, float t) {
    return valueAt(keyframe, t);
  }

  @Override
  protected Integer value(int keyframe, float t) {
    return GammaEvaluator.evaluate(t, keyframes.get(keyframe), next(keyframe));
  }
}

// Stand-in for the app's R8-renamed colour keyframe animation (the role of Lottie's
// ColorKeyframeAnimation); see g.a_2. Colours blend through Lottie's GammaEvaluator.
package g;

import com.airbnb.lottie.utils.GammaEvaluator;

import java.util.List;

public class b_2 extends a_2<Integer, Integer> {
  public b_2(List<Integer> keyframes) {
    super(keyframes);
  }

  /** The ARGB colour at progress t of keyframe, or the callback's. */
  public int l(int keyframe, float t) {
    return valueAt(keyframe, t);
  }

  @Override
  protected Integer value(int keyframe, float t) {
    return GammaEvaluator.evaluate(t, keyframes.get(keyframe), next(keyframe));
  }
}

// Stand-in for the app's float keyframe animation (the role of Lottie's FloatKeyframeAnimation);
// see g.BaseKeyframeAnimation.
package g;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
  public FloatKeyframeAnimation(List<Float> keyframes) {
    super(keyframes);
  }

  @Override
  protected Float value(int keyframe, float t) {
    return MiscUtils.lerp(keyframes.get(keyframe), next(keyframe), t);
  }
}

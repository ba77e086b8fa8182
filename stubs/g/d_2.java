// Stand-in for the app's R8-renamed float keyframe animation (the role of Lottie's
// FloatKeyframeAnimation); see g.a_2.
package g;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class d_2 extends a_2<Float, Float> {
  public d_2(List<Float> keyframes) {
    super(keyframes);
  }

  @Override
  protected Float value(int keyframe, float t) {
    return MiscUtils.lerp(keyframes.get(keyframe), next(keyframe), t);
  }
}

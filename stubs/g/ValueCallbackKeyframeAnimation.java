// Stand-in for the app's value-callback animation (the role of Lottie's
// ValueCallbackKeyframeAnimation): one fixed value, which the callback overrides; see
// g.BaseKeyframeAnimation.
package g;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;
import java.util.List;

public class ValueCallbackKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
  private final A value;

  @SuppressWarnings("unchecked")
  public ValueCallbackKeyframeAnimation(LottieValueCallback<A> callback, A value) {
    super((List<K>) Collections.singletonList(value));
    this.value = value;
    setValueCallback(callback);
  }

  @Override
  protected A value(int keyframe, float t) {
    return value;
  }
}

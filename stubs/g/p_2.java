// Stand-in for the app's R8-renamed value-callback animation (the role of Lottie's
// ValueCallbackKeyframeAnimation): one fixed value, which the callback overrides; see g.a_2.
package g;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;
import java.util.List;

public class p_2<K, A> extends a_2<K, A> {
  private final A value;

  @SuppressWarnings("unchecked")
  public p_2(LottieValueCallback<A> callback, A value) {
    super((List<K>) Collections.singletonList(value));
    this.value = value;
    k(callback);
  }

  @Override
  protected A value(int keyframe, float t) {
    return value;
  }
}

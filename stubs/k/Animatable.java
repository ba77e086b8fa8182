// Stand-in for the app's animatable values (the role of Lottie's AnimatableValue): keyframes and
// the animation made from them.
package k;

import java.util.List;
import java.util.function.Function;

public final class Animatable<K, A> {
  public final List<K> keyframes;
  private final Function<List<K>, ? extends g.BaseKeyframeAnimation<K, A>> animation;

  public Animatable(List<K> keyframes,
      Function<List<K>, ? extends g.BaseKeyframeAnimation<K, A>> animation) {
    this.keyframes = keyframes;
    this.animation = animation;
  }

  public g.BaseKeyframeAnimation<K, A> createAnimation() {
    return animation.apply(keyframes);
  }
}

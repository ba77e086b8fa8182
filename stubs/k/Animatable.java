// Stand-in for the app's R8-renamed animatable values (the role of Lottie's AnimatableValue):
// keyframes and the animation made from them.
package k;

import java.util.List;
import java.util.function.Function;

public final class Animatable<K, A> {
  public final List<K> b;
  private final Function<List<K>, ? extends g.a_2<K, A>> animation;

  public Animatable(List<K> keyframes, Function<List<K>, ? extends g.a_2<K, A>> animation) {
    this.b = keyframes;
    this.animation = animation;
  }

  public g.a_2<K, A> a() {
    return animation.apply(b);
  }
}

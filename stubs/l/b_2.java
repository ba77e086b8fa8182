// Stand-in for the app's R8-renamed shape layer base (the role of Lottie's BaseLayer): holds the
// contents' animations and hands its progress on to them.
package l;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
  private final List<g.a_2<?, ?>> animations = new ArrayList<>();

  public void e(g.a_2<?, ?> animation) {
    if (animation != null) {
      animations.add(animation);
    }
  }

  public void p(g.a_2<?, ?> animation) {
    animations.remove(animation);
  }

  public void setProgress(float progress) {
    for (int i = 0; i < animations.size(); i++) {
      animations.get(i).setProgress(progress);
    }
  }
}

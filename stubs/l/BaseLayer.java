// Stand-in for the app's shape layer base (the role of Lottie's BaseLayer): holds the contents'
// animations and hands its progress on to them.
package l;

import java.util.ArrayList;
import java.util.List;

public class BaseLayer {
  private final List<g.BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

  public void addAnimation(g.BaseKeyframeAnimation<?, ?> animation) {
    if (animation != null) {
      animations.add(animation);
    }
  }

  public void removeAnimation(g.BaseKeyframeAnimation<?, ?> animation) {
    animations.remove(animation);
  }

  /**
   * Unlike Lottie's BaseLayer, this passes progress on unchanged, with no time stretch, transform
   * or masks.
   */
  public void setProgress(float progress) {
    for (int i = 0; i < animations.size(); i++) {
      animations.get(i).setProgress(progress);
    }
  }
}

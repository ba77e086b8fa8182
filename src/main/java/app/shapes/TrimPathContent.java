/*
 * The constructor turns the trim path's start, end and offset into animations, hands each one to
 * the layer and listens to all three. Every change then goes out to the listeners added through
 * addListener. TrimPathHelper reads the three values and hidden when it trims a path.
 */
package app.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a trim path's start, end and offset animations, and passes their change events to
 * registered listeners.
 */
public final class TrimPathContent implements g.BaseKeyframeAnimation.AnimationListener, Content {
  public final ArrayList<g.BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
  public final g.FloatKeyframeAnimation offsetAnimation;
  public final g.FloatKeyframeAnimation endAnimation;
  public final g.FloatKeyframeAnimation startAnimation;
  public final boolean hidden;
  public final int type;

  public TrimPathContent(l.BaseLayer layer, k.ShapeTrimPath trimPath) {
    hidden = trimPath.hidden;
    // type is only stored; nothing in this class reads it.
    type = trimPath.type;

    // The casts need each animation to be a g.FloatKeyframeAnimation, or a ClassCastException is
    // thrown.
    startAnimation = (g.FloatKeyframeAnimation) trimPath.start.createAnimation();
    endAnimation = (g.FloatKeyframeAnimation) trimPath.end.createAnimation();
    offsetAnimation = (g.FloatKeyframeAnimation) trimPath.offset.createAnimation();

    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);

    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  public final void addListener(g.BaseKeyframeAnimation.AnimationListener listener) {
    // Not deduplicated: a listener added twice is notified twice.
    listeners.add(listener);
  }


  @Override
  public final void onValueChanged() {
    // Listeners are notified in the order they were added.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing.
  }

}

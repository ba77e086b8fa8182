package app.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a rectangle's position, size and corner radius animations, and passes their change events
 * to registered listeners.
 */
public final class RectangleContent implements g.a_2.a_3, Content {
  public final ArrayList<g.a_2.a_3> listeners = new ArrayList<>();
  public final g.d_2 cornerRadiusAnimation;
  public final g.d_2 sizeAnimation;
  public final g.d_2 positionAnimation;
  public final boolean hidden;
  public final int type;

  public RectangleContent(l.b_2 layer, k.p_2 rectangleShape) {
    hidden = rectangleShape.e;
    type = rectangleShape.a;

    g.a_2<Float, Float> animation = rectangleShape.b.a();
    // The casts need each animation to be a g.d_2, or a ClassCastException is thrown.
    positionAnimation = (g.d_2) animation;

    animation = rectangleShape.c.a();
    sizeAnimation = (g.d_2) animation;

    animation = rectangleShape.d.a();
    cornerRadiusAnimation = (g.d_2) animation;

    layer.e(positionAnimation);
    layer.e(sizeAnimation);
    layer.e(cornerRadiusAnimation);

    positionAnimation.a(this);
    sizeAnimation.a(this);
    cornerRadiusAnimation.a(this);
  }

  public final void addListener(g.a_2.a_3 listener) {
    // Not deduplicated: a listener added twice is notified twice.
    listeners.add(listener);
  }


  @Override
  public final void c() {
    // Listeners are notified in the order they were added.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).c();
    }
  }

  @Override
  public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing.
  }

}

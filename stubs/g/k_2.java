// Stand-in for the app's R8-renamed shape keyframe animation (the role of Lottie's
// ShapeKeyframeAnimation): turns the current k.k_2 shape, after the shape modifiers, into a Path.
package g;

import android.graphics.Path;
import android.graphics.PointF;

import app.shapes.ShapeModifier;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

import lottie.model.BezierSegment;

public class k_2 extends a_2<k.k_2, Path> {
  /** Applied last to first; may be null. */
  public List<ShapeModifier> k;
  private final Path path = new Path();

  public k_2(List<k.k_2> keyframes) {
    super(keyframes);
  }

  @Override
  protected Path value(int keyframe, float t) {
    k.k_2 shape = interpolate(keyframes.get(keyframe), next(keyframe), t);
    if (k != null) {
      for (int i = k.size() - 1; i >= 0; i--) {
        shape = k.get(i).modifyShape(shape);
      }
    }
    path.reset();
    path.moveTo(shape.b.x, shape.b.y);
    for (BezierSegment segment : shape.a) {
      path.cubicTo(segment.controlPoint1.x, segment.controlPoint1.y,
          segment.controlPoint2.x, segment.controlPoint2.y, segment.vertex.x, segment.vertex.y);
    }
    if (shape.c) {
      path.close();
    }
    return path;
  }

  /** The start shape, or a blend of two shapes with as many segments. */
  private static k.k_2 interpolate(k.k_2 start, k.k_2 end, float t) {
    if (t == 0 || start == end || start.a.size() != end.a.size()) {
      return start;
    }
    List<BezierSegment> segments = new ArrayList<>();
    for (int i = 0; i < start.a.size(); i++) {
      BezierSegment from = start.a.get(i);
      BezierSegment to = end.a.get(i);
      segments.add(new BezierSegment(lerp(from.controlPoint1, to.controlPoint1, t),
          lerp(from.controlPoint2, to.controlPoint2, t), lerp(from.vertex, to.vertex, t)));
    }
    return new k.k_2(lerp(start.b, end.b, t), start.c || end.c, segments);
  }

  private static PointF lerp(PointF from, PointF to, float t) {
    return new PointF(MiscUtils.lerp(from.x, to.x, t), MiscUtils.lerp(from.y, to.y, t));
  }
}

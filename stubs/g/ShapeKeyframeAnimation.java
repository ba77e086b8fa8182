// Stand-in for the app's shape keyframe animation (the role of Lottie's ShapeKeyframeAnimation):
// turns the current k.ShapeData shape, after the shape modifiers, into a Path.
package g;

import android.graphics.Path;
import android.graphics.PointF;

import app.shapes.ShapeModifier;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

import lottie.model.BezierSegment;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<k.ShapeData, Path> {
  /** Applied last to first; may be null. */
  public List<ShapeModifier> shapeModifiers;
  private final Path path = new Path();

  public ShapeKeyframeAnimation(List<k.ShapeData> keyframes) {
    super(keyframes);
  }

  @Override
  protected Path value(int keyframe, float t) {
    k.ShapeData shape = interpolate(keyframes.get(keyframe), next(keyframe), t);
    if (shapeModifiers != null) {
      for (int i = shapeModifiers.size() - 1; i >= 0; i--) {
        shape = shapeModifiers.get(i).modifyShape(shape);
      }
    }
    path.reset();
    path.moveTo(shape.initialPoint.x, shape.initialPoint.y);
    for (BezierSegment segment : shape.curves) {
      path.cubicTo(segment.controlPoint1.x, segment.controlPoint1.y,
          segment.controlPoint2.x, segment.controlPoint2.y, segment.vertex.x, segment.vertex.y);
    }
    if (shape.closed) {
      path.close();
    }
    return path;
  }

  /** The start shape, or a blend of two shapes with as many segments. */
  private static k.ShapeData interpolate(k.ShapeData start, k.ShapeData end, float t) {
    // When the two shapes have different segment counts this returns the start shape unchanged,
    // whereas Lottie's ShapeData.interpolateBetween blends the first min(count) segments of both.
    if (t == 0 || start == end || start.curves.size() != end.curves.size()) {
      return start;
    }
    List<BezierSegment> segments = new ArrayList<>();
    for (int i = 0; i < start.curves.size(); i++) {
      BezierSegment from = start.curves.get(i);
      BezierSegment to = end.curves.get(i);
      segments.add(new BezierSegment(lerp(from.controlPoint1, to.controlPoint1, t),
          lerp(from.controlPoint2, to.controlPoint2, t), lerp(from.vertex, to.vertex, t)));
    }
    return new k.ShapeData(
        lerp(start.initialPoint, end.initialPoint, t), start.closed || end.closed, segments);
  }

  private static PointF lerp(PointF from, PointF to, float t) {
    return new PointF(MiscUtils.lerp(from.x, to.x, t), MiscUtils.lerp(from.y, to.y, t));
  }
}

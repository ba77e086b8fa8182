/*
 * Rounds the sharp corners of a shape's outline by an animated radius. modifyShape first counts
 * how many output segments are needed, two per sharp corner and one per other point, reuses or
 * rebuilds cachedShape to that size, then fills it: each sharp corner becomes a straight edge
 * stopping short of the corner plus a cubic arc around it, while other points are copied. A radius
 * change only calls invalidateSelf on the drawable, so the new radius is used at the next
 * modifyShape.
 */
package app.shapes;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import lottie.model.BezierSegment;

import java.util.ArrayList;
import java.util.List;

public final class RoundedCornersContent
    implements ShapeModifier, g.BaseKeyframeAnimation.AnimationListener {
  public final LottieDrawable drawable;
  /**
   * Its current value is the corner radius, in the same units as the path coordinates; 0 leaves
   * shapes unchanged.
   */
  public final g.BaseKeyframeAnimation<Float, Float> radiusAnimation;

  /**
   * Reused across calls and returned directly, so one modifyShape result is overwritten by the
   * next; it is rebuilt only when the segment count changes.
   */
  @Nullable public k.ShapeData cachedShape;

  public RoundedCornersContent(
      LottieDrawable drawable, l.BaseLayer layer, k.RoundedCorners roundedCorners) {
    this.drawable = drawable;
    this.radiusAnimation = roundedCorners.cornerRadius.createAnimation();
    layer.addAnimation(radiusAnimation);
    radiusAnimation.addUpdateListener(this);
  }

  @Override
  public final void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing.
  }

  // Floor modulo, so that negative indices wrap around to the end of the list.
  public static int wrapIndex(int index, int size) {
    // For example wrapIndex(-1, 5) gives 4 and wrapIndex(5, 5) gives 0; size must not be 0.
    return ((index % size) + size) % size;
  }

  @Override
  public final k.ShapeData modifyShape(k.ShapeData inputShapeData) {
    List<BezierSegment> inputBeziers = inputShapeData.curves;
    if (inputBeziers.size() <= 2) {
      return inputShapeData;
    }
    float radius = radiusAnimation.getValue();

    // With a zero radius the input object itself is returned, not the cached copy.
    if (radius == 0) {
      return inputShapeData;
    }

    List<BezierSegment> beziers = inputShapeData.curves;
    boolean closed = inputShapeData.closed;

    int pointCount = 0;
    // This counting pass must apply the same corner test as the filling loop below; if they
    // disagree, the list sized here is indexed past its end or left with unused segments.
    for (int i = beziers.size() - 1; i >= 0; i--) {
      BezierSegment bezierSegment = beziers.get(i);
      BezierSegment previous = beziers.get(wrapIndex(i - 1, beziers.size()));

      PointF previousOut =
              i == 0 && !closed ? inputShapeData.initialPoint : previous.vertex;
      PointF previousInScaled =
              i == 0 && !closed ? previousOut : previous.controlPoint2;
      PointF vertex = bezierSegment.controlPoint1;
      // An open path is not rounded at its ends.
      boolean isVertexCoincident =
              !inputShapeData.closed && (i == 0 || i == beziers.size() - 1);
      // A corner is sharp when the previous segment's second control point, its end vertex and
      // this segment's first control point all coincide. A closed square with four sharp corners
      // gives pointCount 8.
      if (previousInScaled.equals(previousOut)
              && vertex.equals(previousOut)
              && !isVertexCoincident) {
        pointCount += 2;
      } else {
        pointCount += 1;
      }
    }

    if (cachedShape == null || cachedShape.curves.size() != pointCount) {
      ArrayList<BezierSegment> bezierSegments = new ArrayList<>(pointCount);
      for (int i = 0; i < pointCount; i++) {
        bezierSegments.add(new BezierSegment());
      }

      cachedShape = new k.ShapeData(new PointF(0, 0), false, bezierSegments);
    }

    k.ShapeData newShapeData = cachedShape;
    newShapeData.closed = closed;
    PointF newMoveToPosition = inputShapeData.initialPoint;
    newShapeData.setInitialPoint(newMoveToPosition.x, newMoveToPosition.y);

    List<BezierSegment> newBeziers = newShapeData.curves;

    boolean isClosed = inputShapeData.closed;

    int pointIndex = 0;
    for (int i = 0; i < inputBeziers.size(); i++) {
      BezierSegment bezierSegment = inputBeziers.get(i);
      BezierSegment previous = inputBeziers.get(wrapIndex(i - 1, inputBeziers.size()));
      BezierSegment prevPrev = inputBeziers.get(wrapIndex(i - 2, inputBeziers.size()));

      PointF previousOut =
              i == 0 && !isClosed ? inputShapeData.initialPoint : previous.vertex;
      PointF previousInScaled =
              i == 0 && !isClosed ? previousOut : previous.controlPoint2;
      PointF vertex = bezierSegment.controlPoint1;
      PointF prevPrevOutScaled = prevPrev.vertex;
      PointF vertexOutScaled = bezierSegment.vertex;

      boolean isVertexCoincident =
              !inputShapeData.closed && (i == 0 || i == inputBeziers.size() - 1);
      if (previousInScaled.equals(previousOut)
              && vertex.equals(previousOut)
              && !isVertexCoincident) {
        // The corner lies at vertex, and prevPrevOutScaled and vertexOutScaled are the
        // neighbouring corners before and after it.
        float dX1 = vertex.x - prevPrevOutScaled.x;
        float dY1 = vertex.y - prevPrevOutScaled.y;
        float dX2 = vertexOutScaled.x - vertex.x;
        float dY2 = vertexOutScaled.y - vertex.y;

        float distancePrevToVertex = (float) Math.hypot(dX1, dY1);
        float distanceVertexToNext = (float) Math.hypot(dX2, dY2);

        // Fractions of each adjacent edge: radius 10 on an edge of length 40 gives 0.25, so the
        // arc starts 10 units from the corner; radius 30 would give 0.75, capped at 0.5 so arcs
        // from both ends of one edge never cross its midpoint.
        float previousDistance = Math.min(radius / distancePrevToVertex, 0.5f);
        float nextDistance = Math.min(radius / distanceVertexToNext, 0.5f);
        //  vertexOut previous            next    vertexOut
        //          *   *           *           *   *
        //          |    \         /            |    \
        // vertexIn *     vertex  * vertexIn     *     vertex
        float restPreviousX =
                (prevPrevOutScaled.x - vertex.x) * previousDistance + vertex.x;
        float restPreviousY =
                (prevPrevOutScaled.y - vertex.y) * previousDistance + vertex.y;
        float restNextX =
                (vertexOutScaled.x - vertex.x) * nextDistance + vertex.x;
        float restNextY =
                (vertexOutScaled.y - vertex.y) * nextDistance + vertex.y;
        // Control points 0.5519 of the way from each rest point towards the vertex,
        // the usual cubic approximation of a circular arc.
        float midPrevX = restPreviousX - (restPreviousX - vertex.x) * 0.5519f;
        float midPrevY = restPreviousY - (restPreviousY - vertex.y) * 0.5519f;
        float midNextX = restNextX - (restNextX - vertex.x) * 0.5519f;
        float midNextY = restNextY - (restNextY - vertex.y) * 0.5519f;

        // The output segment before pointIndex ends at the rest point on the incoming edge,
        // forming the straight run up to where the arc begins.
        BezierSegment previousBezier =
                newBeziers.get(wrapIndex(pointIndex - 1, newBeziers.size()));
        BezierSegment nextBezier = newBeziers.get(pointIndex);

        previousBezier.controlPoint2.set(restPreviousX, restPreviousY);
        previousBezier.vertex.set(restPreviousX, restPreviousY);

        if (i == 0) {
          // Segment 0's corner is the path start, so the start point moves to the arc's first end;
          // otherwise the path would begin at the removed corner.
          newShapeData.setInitialPoint(restPreviousX, restPreviousY);
        }

        // This output segment becomes the arc, with control points at midPrev and midNext and
        // ending at the rest point on the outgoing edge.
        nextBezier.controlPoint1.set(midPrevX, midPrevY);

        pointIndex += 1;
        BezierSegment newShapeMiddle = newBeziers.get(pointIndex);

        nextBezier.controlPoint2.set(midNextX, midNextY);
        nextBezier.vertex.set(restNextX, restNextY);
        // The following slot starts its straight run from the arc's end; it is the extra slot
        // counted for a sharp corner.
        newShapeMiddle.controlPoint1.set(restNextX, restNextY);
      } else {
        BezierSegment previousBezier =
                newBeziers.get(wrapIndex(pointIndex - 1, newBeziers.size()));
        BezierSegment nextBezier = newBeziers.get(pointIndex);

        // A vertex that is not rounded keeps its own control points.
        previousBezier.controlPoint2.set(previous.controlPoint2.x, previous.controlPoint2.y);
        previousBezier.vertex.set(previous.vertex.x, previous.vertex.y);
        nextBezier.controlPoint1.set(bezierSegment.controlPoint1.x, bezierSegment.controlPoint1.y);
      }

      pointIndex += 1;
    }

    return newShapeData;
  }
}

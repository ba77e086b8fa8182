// Stand-in for the app's shape data (the role of Lottie's ShapeData): a start point,
// lottie.model.BezierSegment curves and whether the shape is closed.
package k;

import android.graphics.PointF;

import java.util.List;

import lottie.model.BezierSegment;

public class ShapeData {
  public final List<BezierSegment> curves;
  public PointF initialPoint;
  public boolean closed;

  public ShapeData(PointF initialPoint, boolean closed, List<BezierSegment> curves) {
    this.initialPoint = initialPoint;
    this.closed = closed;
    this.curves = curves;
  }

  public void setInitialPoint(float x, float y) {
    if (initialPoint == null) {
      initialPoint = new PointF();
    }
    initialPoint.set(x, y);
  }
}

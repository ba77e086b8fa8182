// Stand-in for the app's R8-renamed shape data (the role of Lottie's ShapeData): a start point,
// lottie.model.BezierSegment curves and whether the shape is closed.
package k;

import android.graphics.PointF;

import java.util.List;

import lottie.model.BezierSegment;

public class k_2 {
  public final List<BezierSegment> a;
  public PointF b;
  public boolean c;

  public k_2(PointF initialPoint, boolean closed, List<BezierSegment> curves) {
    b = initialPoint;
    c = closed;
    a = curves;
  }

  public void a(float x, float y) {
    if (b == null) {
      b = new PointF();
    }
    b.set(x, y);
  }
}

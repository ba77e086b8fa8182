package lottie.model;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Helper class that represents the mathematical components of Bezier segment data:
 * a control point 1, a control point 2, and a vertex
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BezierSegment {

  public final PointF controlPoint1;
  public final PointF controlPoint2;
  public final PointF vertex;

  public BezierSegment() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  /**
   * Keeps the given PointF references as they are, so changing them later changes this segment.
   */
  public BezierSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
    this.vertex = vertex;
  }

  @SuppressLint("DefaultLocale")
  @Override public @NonNull String toString() {
    // Uses the default locale, so the decimal separator follows the device settings.
    return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        vertex.x,
        vertex.y,
        controlPoint1.x,
        controlPoint1.y,
        controlPoint2.x,
        controlPoint2.y);
  }
}

/*
 * Callers fill trimPaths, and apply then changes the given path in place. Values are scaled to
 * fractions: start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25. Hidden trims are skipped.
 */
package app.shapes;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Trims a path by each trim content (start and end in percent, offset in degrees), last first. */
public final class TrimPathHelper {
  public final List<TrimPathContent> trimPaths = new ArrayList<>();

  public void apply(Path path) {
    for (int i = trimPaths.size() - 1; i >= 0; i--) {
      TrimPathContent trim = trimPaths.get(i);
      if (!trim.hidden) {
        Utils.applyTrimPathIfNeeded(path, trim.startAnimation.getValue() / 100f,
            trim.endAnimation.getValue() / 100f, trim.offsetAnimation.getValue() / 360f);
      }
    }
  }
}

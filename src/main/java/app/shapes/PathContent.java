/*
 * BaseStrokeContent collects contents of this kind and strokes their paths together.
 */
package app.shapes;

import android.graphics.Path;

/** A content that gives a path to fill or stroke. */
public interface PathContent extends Content {
  Path getPath();
}

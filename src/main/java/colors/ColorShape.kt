/*
 * Only CIRCLE exists, and GradientDrawable draws it as an oval.
 */
package colors

import android.graphics.drawable.GradientDrawable

/** Shape of the colour swatches; drawableShape is the GradientDrawable shape that draws it. */
enum class ColorShape(val drawableShape: Int) {
    CIRCLE(GradientDrawable.OVAL)
}

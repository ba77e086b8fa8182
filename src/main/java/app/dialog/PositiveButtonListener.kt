/*
 * Runs when the positive button is pressed. With nothing selected it does nothing; otherwise it
 * parses the hex and passes the parsed colour, together with the hex, to colorListener if one is
 * set.
 */
package app.dialog

import adapter.ColorAdapter
import android.content.DialogInterface
import android.graphics.Color

/** Hands the swatch chosen in the adapter, if any, to the dialog's colour listener. */
class PositiveButtonListener(private val dialog: ColorPickerDialog, private val adapter: ColorAdapter) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val hex = adapter.selectedColor ?: return
        dialog.colorListener?.invoke(Color.parseColor(hex), hex)
    }
}

/*
 * Draws each hex string in the list as a 48 dp swatch in the form set by shape, and keeps a single
 * selected value in selectedColor. Binding works out the selection, border, check mark and text
 * contrast from that value. A tap rewrites the value and rebinds every row, so the check mark on
 * the previously selected swatch disappears. PositiveButtonListener reads selectedColor when the
 * dialog is confirmed.
 */
package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import colors.ColorShape

/**
 * Swatches of the given hex colours; a tap selects one, which shows a check mark (and a border when
 * showSelectedBorder is set).
 */
class ColorAdapter(private val colors: List<String>) : RecyclerView.Adapter<ColorAdapter.ViewHolder>() {
    var shape = ColorShape.CIRCLE
    var showSelectedBorder = true
    var selectedColor: String? = null

    class ViewHolder(val swatch: TextView) : RecyclerView.ViewHolder(swatch)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Converts 48 dp to pixels: at density 2.0 this gives 96 px, and the size / 8 margins come
         * to 12 px on each side.
         */
        val size = (48 * parent.resources.displayMetrics.density).toInt()
        val swatch = TextView(parent.context)
        swatch.gravity = Gravity.CENTER
        swatch.layoutParams = FlexboxLayoutManager.LayoutParams(size, size).apply { setMargins(size / 8, size / 8, size / 8, size / 8) }
        return ViewHolder(swatch)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hex = colors[position]
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be a valid colour string.
        val color = Color.parseColor(hex)
        // A null selectedColor matches no entry, and case is ignored, so "#ffffff" selects
        // "#FFFFFF".
        val selected = hex.equals(selectedColor, ignoreCase = true)
        val background = GradientDrawable()
        background.shape = shape.drawableShape
        background.setColor(color)
        if (selected && showSelectedBorder) background.setStroke(4, Color.BLACK)
        holder.swatch.background = background
        holder.swatch.text = if (selected) "\u2713" else ""
        // A luminance above 0.5 means a light swatch, so the check mark is drawn black; darker
        // swatches get a white one.
        holder.swatch.setTextColor(if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE)
        holder.swatch.contentDescription = hex
        holder.swatch.setOnClickListener {
            selectedColor = hex
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = colors.size
}

/*
 * Builds and shows a colour-picker dialog whose swatches come from a bundled JSON palette. The
 * Builder holds the title, button texts, shade and shape, with defaults taken from resources.
 * show() turns these into a ColorPickerDialog that carries the settings, then fills a ColorAdapter
 * with every hex value for the chosen shade. It shows that adapter in a flex-wrapped RecyclerView
 * and hands the dialog and adapter to PositiveButtonListener. The parsed palette is cached in the
 * companion object, so the asset is read only on the first show in a process.
 */
package app.dialog

import adapter.ColorAdapter
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import colors.ColorShade
import colors.ColorShape
import com.dalvetec.chamela.privacy_guard_pro.R
import com.google.android.flexbox.FlexboxLayoutManager
import org.json.JSONObject
import java.util.Collections

/**
 * The constructor is private, so instances come only from Builder.show, which passes every Builder
 * setting straight through.
 */
class ColorPickerDialog private constructor(
        private val context: Context,
        title: String,
        private val positiveText: String,
        negativeText: String,
        private val colorSet: ColorSet?,
        private val selectedColor: String?,
        colorShade: ColorShade,
        private var colorShape: ColorShape,
        val colorListener: ((Int, String) -> Unit)?)
{
    class Builder
    {
        private val context: Context
        private var title: String
        private var positiveText: String
        private var negativeText: String
        private var colorSet: ColorSet? = null
        private var selectedColor: String? = null
        private var colorShade: ColorShade
        private var colorShape: ColorShape
        private var colorListener: ((Int, String) -> Unit)? = null

        // Defaults are the title and button texts from string resources, shade _300 and circular
        // swatches.
        constructor(context: Context){
            this.context = context
            title = context.getString(R.string.material_dialog_title)
            positiveText = context.getString(R.string.material_dialog_positive_button)
            negativeText = context.getString(R.string.material_dialog_negative_button)
            colorShade = ColorShade._300
            colorShape = ColorShape.CIRCLE
        }

        /** Told the chosen colour, as an int and as its hex string, when the positive button is pressed. */
        fun setColorListener(listener: (Int, String) -> Unit): Builder {
            colorListener = listener
            return this
        }

        // Creates a new ColorPickerDialog and a new AlertDialog on each call, but reuses the
        // cached palette after the first call.
        fun show(){
            val colorPickerDialog = ColorPickerDialog(context, title, positiveText, negativeText, colorSet,
                    selectedColor, colorShade, colorShape, colorListener)
            val colorShape = colorPickerDialog.colorShape
            val alertDialogBuilder = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setNegativeButton(negativeText, null)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.dialog_material_color_picker, null)
            alertDialogBuilder.setView(dialogView)
            // Load the palette once and cache the hex values grouped by shade
            if(mColorMap == null) {
                // The asset must be a JSON object whose values are themselves objects mapping a
                // shade name to a hex string; getJSONObject or getString throws if either level
                // has another type.
                val inputStream = context.assets.open("material-colors.json")
                val json = inputStream.bufferedReader().use{
                    it.readText()
                }
                val colorSetMap = JSONObject(json)
                val colorMap = HashMap<String, MutableList<String>>()
                val colorSetNames = colorSetMap.keys()
                while (colorSetNames.hasNext()) {
                    val key = colorSetNames.next()
                    val colorSetJson = colorSetMap.getJSONObject(key)
                    val colorShadeIterator = colorSetJson.keys()
                    while (colorShadeIterator.hasNext()) {
                        val colorShadeName = colorShadeIterator.next()
                        val colorHex = colorSetJson.getString(colorShadeName)
                        // The palette is regrouped by shade rather than by colour set, so each
                        // shade's list holds one hex per set that defines that shade; getOrPut
                        // creates the list the first time a shade name appears.
                        colorMap.getOrPut(colorShadeName) { ArrayList() }.add(colorHex)
                    }
                }
                mColorMap = colorMap
            }
            // The block above guarantees the cache is set, which is why the !! holds. A shade
            // whose brightness key is absent from the palette yields an empty list, so the dialog
            // shows no swatches rather than failing.
            val colorArrayList: List<String> = mColorMap!![colorShade.brightness] ?: Collections.emptyList()

            val adapter = ColorAdapter(colorArrayList)
            adapter.shape = colorShape
            adapter.showSelectedBorder = false
            // A null or blank selected colour leaves the adapter's own default selection in place.
            if(colorPickerDialog.selectedColor != null && !colorPickerDialog.selectedColor.isBlank()) adapter.selectedColor = colorPickerDialog.selectedColor
            val rV = dialogView.findViewById<View>(R.id.materialColorRV) as RecyclerView
            rV.setHasFixedSize(true)
            rV.layoutManager = FlexboxLayoutManager(context)
            rV.adapter = adapter

            // The listener gets both the dialog and the adapter, so whatever it reports on a
            // positive press is read from the adapter's state at that moment.
            alertDialogBuilder.setPositiveButton(
                    positiveText,
                    PositiveButtonListener(colorPickerDialog, adapter)
            )
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()

            // Button colours are set after show() because AlertDialog creates its buttons only
            // then; the safe calls skip a button that does not exist.
            val textColor = ContextCompat.getColor(alertDialog.context, R.color.positiveButtonTextColor)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(textColor)
            val negativeColor = ContextCompat.getColor(alertDialog.context, R.color.negativeButtonTextColor)
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(negativeColor)
        }
    }

    companion object {
        /**
         * This map is keyed by shade name and shared by every dialog in the process, so edits to
         * the asset appear only after a restart.
         */
        private var mColorMap: HashMap<String, MutableList<String>>? = null
    }
}

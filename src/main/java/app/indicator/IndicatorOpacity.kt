/*
 * Each value is the alpha fraction, from 0.4 up to fully opaque at 1.0.
 */
package app.indicator

/** Indicator alpha; the customization tabs follow this order. */
enum class IndicatorOpacity(val value: Float) {
    FORTY(0.4f),
    SIXTY(0.6f),
    EIGHTY(0.8f),
    HUNDRED(1.0f)
}

/*
 * Three sizes from S to L, starting at 16 dp and growing by 4 dp.
 */
package app.indicator

/** Indicator icon size in dp; the customization tabs follow this order. */
enum class IndicatorSize(val value: Int) {
    S(16),
    M(20),
    L(24)
}

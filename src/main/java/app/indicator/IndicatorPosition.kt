/*
 * Each position stores its grid cell; BOTTOM_RIGHT, for example, gives column 2 from
 * horizontalHeightIndex and row 1 from verticalHeightIndex.
 */
package app.indicator

/** Where the indicator sits: a row (top, bottom) and a column (left, center, right). */
enum class IndicatorPosition(private val row: Int, private val column: Int) {
    TOP_LEFT(0, 0),
    TOP_CENTER(0, 1),
    TOP_RIGHT(0, 2),
    BOTTOM_LEFT(1, 0),
    BOTTOM_CENTER(1, 1),
    BOTTOM_RIGHT(1, 2);

    fun horizontalHeightIndex(): Int = column

    fun verticalHeightIndex(): Int = row
}

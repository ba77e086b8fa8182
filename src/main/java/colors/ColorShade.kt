/*
 * Only one shade exists, keyed by the string "300".
 */
package colors

/** A shade of the palette; brightness is its key in each colour set of material-colors.json. */
enum class ColorShade(val brightness: String) {
    _300("300")
}

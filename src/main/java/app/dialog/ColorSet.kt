package app.dialog

/** One named colour set of material-colors.json. */
class ColorSet(val name: String)

package app.selection

/** One option of a picker list, shown by its [label]. */
data class SelectionOption(val label: String)

package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Thin lines between the rows of a list. */
val DividerColor = Color(0xFFE0E0E0)

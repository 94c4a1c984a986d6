package app.theme

import androidx.compose.ui.graphics.Color

/** Colour of the destructive actions (deleting the account). */
val DangerRed = Color(0xFFD32F2F)

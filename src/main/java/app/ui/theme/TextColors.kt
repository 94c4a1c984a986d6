package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Main text of the dialogs. */
val TextPrimary = Color(0xFF212121)

/** Secondary text: hints and status lines. */
val TextSecondary = Color(0xFF757575)

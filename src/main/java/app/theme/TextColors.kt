package app.theme

import androidx.compose.ui.graphics.Color

/** Text of a failed load. */
val ErrorTextColor = Color(0xFFD32F2F)

/** Text standing in for missing content. */
val HintTextColor = Color(0xFF9E9E9E)

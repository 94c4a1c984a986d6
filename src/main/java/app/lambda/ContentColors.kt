package app.lambda

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

/*
 * The content colour where it is read, packed as lowered Java passes a Color to an icon's tint.
 */

class TimerState(@JvmField val contentColor: Long)

object LocalTimerState {
    @JvmField
    val KEY = compositionLocalWithComputedDefaultOf { TimerState(LocalContentColor.currentValue.value.toLong()) }
}

class ThemeColors(@JvmField val iconTint: Long)

object ThemeLocals {
    @JvmField
    val localColors = compositionLocalWithComputedDefaultOf { ThemeColors(LocalContentColor.currentValue.value.toLong()) }
}

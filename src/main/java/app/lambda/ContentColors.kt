package app.lambda

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

/*
 * The content colour where it is read, packed as lowered Java passes a Color to an icon's tint.
 */

class PackedContentColor(@JvmField val contentColor: Long)

object LocalPackedContentColor {
    @JvmField
    val KEY = compositionLocalWithComputedDefaultOf { PackedContentColor(LocalContentColor.currentValue.value.toLong()) }
}

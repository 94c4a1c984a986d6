@file:JvmName("ColorKt")

package graphics

import androidx.compose.ui.graphics.Color as ComposeColor

/*
 * Colours and solid brushes under the names lowered Java calls: a Color is passed there as its
 * packed Long, and Compose's own SolidColor constructor cannot be called from Java.
 */

@JvmName("Color")
fun color(argb: Long): ComposeColor = ComposeColor(argb)

@JvmName("colorOf")
fun colorOf(argb: Long): ComposeColor = ComposeColor(argb)

object ColorConstants {
    @JvmField
    val TRANSPARENT: Long = ComposeColor.Transparent.value.toLong()
}

/** A solid brush of the packed colour [value]; path.data.ImageVectorBuilder.addPath paints with it. */
class SolidColor(@JvmField val value: Long) {
    fun toBrush() = androidx.compose.ui.graphics.SolidColor(ComposeColor(value.toULong()))
}

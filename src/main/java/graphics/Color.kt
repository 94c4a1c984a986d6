package graphics

import androidx.compose.ui.graphics.Color

/*
 * The transparent colour and solid brushes for lowered Java: a Color is passed there as its packed
 * Long, and Compose's Color.Transparent and SolidColor constructor cannot be called from Java.
 */

object ColorConstants {
    @JvmField
    val TRANSPARENT: Long = Color.Transparent.value.toLong()
}

/** A solid brush of the packed colour [value]; path.data.ImageVectorBuilder.addPath paints with it. */
class SolidColor(@JvmField val value: Long) {
    fun toBrush() = androidx.compose.ui.graphics.SolidColor(Color(value.toULong()))
}

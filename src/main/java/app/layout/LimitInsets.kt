/*
 * Limits an Insets to the sides set in the sides bit mask. Each getter returns the wrapped inset
 * when its bit is set and 0 otherwise. Left and right pick which bit to test from the layout
 * direction, top uses 0x10 and bottom 0x20, and toString names the wrapped insets and the set
 * sides.
 */
package app.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.util.ListUtilsKt

data class LimitInsets(val insets: Insets, val sides: Int) : Insets {
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        // Left tests bit 8 in Ltr and bit 2 in Rtl. For example, sides 0x18 keeps left and top in
        // Ltr but only top in Rtl.
        val mappedSides = when (layoutDirection) {
            LayoutDirection.Ltr -> 8
            LayoutDirection.Rtl -> 2
        }
        return if ((sides and mappedSides) != 0) insets.getLeft(density, layoutDirection) else 0
    }

    override fun getTop(density: Density): Int =
        if ((sides and 0x10) != 0) insets.getTop(density) else 0

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        // Right tests bit 4 in Ltr and bit 1 in Rtl, so which bit applies swaps with direction
        // just as it does for left.
        val mappedSides = when (layoutDirection) {
            LayoutDirection.Ltr -> 4
            LayoutDirection.Rtl -> 1
        }
        return if ((sides and mappedSides) != 0) insets.getRight(density, layoutDirection) else 0
    }

    override fun getBottom(density: Density): Int =
        if ((sides and 0x20) != 0) insets.getBottom(density) else 0

    override fun toString(): String {
        return buildString {
            append('(')
            append(insets)
            append(" only ")
            append("WindowInsetsSides(")
            append(buildString {
                // Names are appended in this fixed order, and a side counts only when every bit of
                // its constant is present in sides.
                if (sides and ListUtilsKt.SIDE_START == ListUtilsKt.SIDE_START) ListUtilsKt.appendSideName("Start", this)
                if (sides and ListUtilsKt.SIDE_LEFT == ListUtilsKt.SIDE_LEFT) ListUtilsKt.appendSideName("Left", this)
                if (sides and 0x10 == 0x10) ListUtilsKt.appendSideName("Top", this)
                if (sides and ListUtilsKt.SIDE_END == ListUtilsKt.SIDE_END) ListUtilsKt.appendSideName("End", this)
                if (sides and ListUtilsKt.SIDE_RIGHT == ListUtilsKt.SIDE_RIGHT) ListUtilsKt.appendSideName("Right", this)
                if (sides and 0x20 == 0x20) ListUtilsKt.appendSideName("Bottom", this)
            })
            append(')')
            append(')')
        }
    }
}

/*
 * Exposes an Insets as PaddingValues. Each side is read in pixels from insets with the stored
 * density and converted to Dp with that same density, and left and right follow the layout
 * direction passed in.
 */
package app.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Provides a [PaddingValues] based on an [Insets].
 */
data class InsetsPaddingValues(
    val insets: Insets,
    val density: Density
) : PaddingValues {

    override fun calculateTopPadding(): Dp = with(density) { insets.getTop(this).toDp() }

    override fun calculateBottomPadding(): Dp = with(density) { insets.getBottom(this).toDp() }

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        with(density) { insets.getLeft(this, layoutDirection).toDp() }

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        with(density) { insets.getRight(this, layoutDirection).toDp() }
}

/*
 * Pads its child by an inset derived from the wrapped insets and the value provided above it, and
 * provides a combined value to modifiers below under the same modifier-local key.
 * onModifierLocalsUpdated stores ImageUtils(insets, parent) for measure to pad by and
 * ProvidedInsets(parent, insets) as the provided value. Both states hold the constructor insets
 * until that first update, and measure reads the state each time it runs.
 */
package app.layout

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset
import app.placement.PlaceableOffsetBlock

class InsetsPaddingModifier(val insets: Insets) : LayoutModifier, ModifierLocalConsumer, ModifierLocalProvider<Insets> {
    val insetsState = mutableStateOf(insets)
    val insetsValue = mutableStateOf(insets)

    override val key = InsetsModifierLocals.consumedInsets
    override val value: Insets get() = insetsValue.value

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        with(scope) {
            // Reading the same key this modifier provides returns the value from above it, not its
            // own, so parent is the ancestor's value.
            val parent = InsetsModifierLocals.consumedInsets.current
            insetsState.value = ImageUtils(insets, parent)
            insetsValue.value = ProvidedInsets(parent, insets)
        }
    }

    override fun MeasureScope.measure(m: Measurable, c: Constraints): MeasureResult {
        val insets = insetsState.value
        val leftPx = insets.getLeft(this, layoutDirection)
        val bottomPx = insets.getBottom(this)
        val rightPx = insets.getRight(this, layoutDirection)
        val topPx = insets.getTop(this)

        // For example, left 10, right 6, top 4 and bottom 0 give horizontal 16 and vertical 4. The
        // child is measured in constraints shrunk by those amounts and is placed at (10, 4).
        val horizontal = leftPx + rightPx
        val vertical = topPx + bottomPx

        // 测量被包裹的内容
        val p = m.measure(c.offset(-horizontal, -vertical))

        // 计算自身尺寸 (子尺寸 + 内边距)，并确保不违反约束
        val width = c.constrainWidth(p.width + horizontal)
        val height = c.constrainHeight(p.height + vertical)

        // 布局并放置
        return layout(width, height, emptyMap(), PlaceableOffsetBlock(p, leftPx, topPx, 1))
    }

    /**
     * Equality and hash use only insets, so two instances with equal insets compare equal whatever
     * their current state values hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is InsetsPaddingModifier && insets == other.insets
    }

    override fun hashCode(): Int = insets.hashCode()
}

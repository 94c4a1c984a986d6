/*
 * Measures its child within the incoming maximum bounds while dropping the minimum width, the
 * minimum height or both, depending on sizeMode. It then sizes itself to the child clamped into
 * the incoming constraints and places the child through SizeNodePlacement.
 */
package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Lambda

class WrapContentNode : Modifier.Node(), LayoutModifierNode {
    var sizeMode: Int = 0
    var placementBlock: Lambda<*>? = null

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // sizeMode 1 は最小幅、2 は最小高さだけを子へ引き継ぐ
        val minWidth = if (sizeMode == 1) constraints.minWidth else 0
        val minHeight = if (sizeMode == 2) constraints.minHeight else 0

        // 1. 子要素の測定
        val placeable = measurable.measure(
            Constraints(
                minWidth,
                constraints.maxWidth,
                minHeight,
                constraints.maxHeight
            )
        )

        // 2. レイアウトの確定
        val width = placeable.width.coerceIn(constraints.minWidth, constraints.maxWidth)
        // With a minimum width of 100 and a child 60 wide under sizeMode 0, width becomes 100
        // while the placeable stays 60. SizeNodePlacement receives both sizes.
        val height = placeable.height.coerceIn(constraints.minHeight, constraints.maxHeight)

        // 3. 配置
        return layout(
            width = width,
            height = height,
            alignmentLines = emptyMap(),
            placementBlock = SizeNodePlacement(this@WrapContentNode, width, placeable, height, this)
        )
    }
}

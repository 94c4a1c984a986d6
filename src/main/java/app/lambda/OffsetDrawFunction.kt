/*
 * Chooses its behaviour from which constructor ran, and invoke branches on the stored kind. The
 * packed Long and the target are reinterpreted per kind: gap size and padding when drawing,
 * position and placeable when placing. invoke must therefore receive a ContentDrawer for kind 0
 * and a PlacementScope for kind 1.
 */
package app.lambda

import compat.ContextRef
import core.UnitValue
import drawing.DrawContext
import functions.ComposableFunction1
import geometry.Dimensions
import layout.Placeable
import layout.PlacementScope
import node.ContentDrawer
import paddings.PaddingSpec
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 draws the content clipped around a horizontal gap of the given size;
 * kind 1 places a placeable at a packed position.
 */
class OffsetDrawFunction : Lambda<Any?>, ComposableFunction1 {
    /**
     * Set only by the constructors, to 0 or 1.
     */
    @JvmField
    val kind: Int

    /**
     * Packed gap size for kind 0, packed position for kind 1.
     */
    @JvmField
    val packed: Long

    @JvmField
    val target: Any?

    constructor(size: Long, padding: PaddingSpec) : super(1) {
        kind = 0
        packed = size
        target = padding
    }

    constructor(placeable: Placeable, position: Long) : super(1) {
        kind = 1
        target = placeable
        packed = position
    }

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val drawer = input as ContentDrawer
                val size = packed
                val width = Dimensions.widthOf(size)
                val zero = 0.0f
                // A zero or negative width skips clipping and draws the content unchanged.
                if (width > 0.0f) {
                    val gap = drawer.toPx(LabelGapDefaults.gap)
                    val drawScope = drawer.drawScope
                    // start is the start padding in pixels minus the gap, and right lies width
                    // plus two gaps beyond it. Example: padding 16px, gap 4px and width 50 give
                    // start 12 and right 70.
                    val start = drawer.toPx((target as PaddingSpec).startPadding(drawer.layoutDirection)) - gap
                    val two = 2f
                    var right = gap * two + (width + start)
                    val layoutDirection = drawer.layoutDirection
                    val mapping = LayoutDirectionMappings.`$SwitchMap$unit$LayoutDirection`
                    // Mapped value 1 mirrors horizontally: left becomes the draw width minus
                    // right, and right becomes the draw width minus start clamped at 0. Any other
                    // value uses start clamped at 0 as left.
                    val left: Float = when (mapping[layoutDirection.ordinal]) {
                        1 -> Dimensions.widthOf(drawScope.size()) - right
                        else -> if (start < 0.0f) 0.0f else start
                    }
                    when (mapping[drawer.layoutDirection.ordinal]) {
                        1 -> right = Dimensions.widthOf(drawScope.size()) - (if (!(start < 0.0f)) start else zero)
                        else -> {}
                    }
                    val height = Dimensions.heightOf(size)
                    val drawContext: DrawContext = drawScope.drawContext
                    val savedSize = drawContext.size()
                    // The clip band spans from -height/2 to height/2 vertically. save and restore
                    // confine the clip to drawContent, and the saved size is put back afterwards.
                    drawContext.canvas().save()
                    ((drawContext.transform as ContextRef).owner as DrawContext).canvas()
                        .clipRect(left, -height / two, right, height / two, 0)
                    drawer.drawContent()
                    drawContext.canvas().restore()
                    drawContext.setSize(savedSize)
                } else {
                    drawer.drawContent()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Places the stored placeable at the stored packed position through the given
                // scope.
                PlacementScope.placeAt(input as PlacementScope, target as Placeable, packed)
                return UnitValue.INSTANCE
            }
        }
    }
}

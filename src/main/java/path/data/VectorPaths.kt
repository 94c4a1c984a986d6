package path.data

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import graphics.SolidColor

/*
 * Vector building under the names lowered Java calls: Compose's ImageVector.Builder constructor
 * and addPath take value classes (Dp, Color, StrokeCap), so Java cannot call them.
 */

/**
 * An [ImageVector.Builder]; the tint, blend mode and mirroring arguments are left at the
 * builder's defaults, as every caller asks (defaults mask 224).
 */
class ImageVectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds a path of [nodes] filled with [fill] and stroked with [stroke]. */
        @JvmStatic
        @JvmName("addPath")
        fun addPath(
            builder: ImageVectorBuilder,
            nodes: List<PathNode>,
            fill: SolidColor,
            stroke: SolidColor,
            strokeLineWidth: Float,
            strokeLineCap: StrokeCap,
            strokeLineJoin: StrokeJoin,
            strokeLineMiter: Float,
        ) {
            builder.builder.addPath(
                nodes,
                fill = fill.toBrush(),
                stroke = stroke.toBrush(),
                strokeLineWidth = strokeLineWidth,
                strokeLineCap = strokeLineCap,
                strokeLineJoin = strokeLineJoin,
                strokeLineMiter = strokeLineMiter,
            )
        }
    }
}

/**
 * A path's node list built by calls; [nodes] is the list itself, so nodes added to it directly
 * keep their place among the builder's.
 */
class PathBuilder(capacity: Int) {
    @JvmField
    val nodes = ArrayList<Any>(capacity)

    fun moveTo(x: Float, y: Float) {
        nodes.add(PathNode.MoveTo(x, y))
    }

    fun lineToRelative(dx: Float, dy: Float) {
        nodes.add(PathNode.RelativeLineTo(dx, dy))
    }

    fun verticalTo(y: Float) {
        nodes.add(PathNode.VerticalTo(y))
    }

    /** A radius-2 arc, the short way round, by ([dx], [dy]); clockwise when [positive]. */
    fun arcRelative(positive: Boolean, dx: Float, dy: Float) {
        nodes.add(PathNode.RelativeArcTo(2f, 2f, 0f, false, positive, dx, dy))
    }

    fun close() {
        nodes.add(PathNode.Close)
    }
}

/** PathFillType.NonZero, the default fill type of a path. */
object PathFillTypes {
    const val DEFAULT = 0
}

/*
 * Adapts an Android Drawable to a Compose Painter. Changes reach the painter through a lazily
 * built DrawableCallbackAdapter, which bumps the invalidations counter that onDraw reads and
 * updates size. The callback is attached only in onRemembered and detached in onForgotten or
 * onAbandoned, so invalidations and animation reach the painter only while it is remembered.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter as ComposeColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    val invalidations = mutableStateOf(0)
    /**
     * A negative intrinsic width or height means the drawable has no size of its own, so the
     * painter reports Size.Unspecified.
     */
    val size = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) Size(
            drawable.intrinsicWidth.toFloat(),
            drawable.intrinsicHeight.toFloat()
        ) else Size.Unspecified
    )
    /**
     * The drawable holds its callback weakly, so this field is what keeps the adapter alive; lazy
     * builds it once, on first remember.
     */
    val callback: Lazy<DrawableCallbackAdapter> = lazy { DrawableCallbackAdapter(this) }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas {
            // Reading the counter makes drawable invalidations trigger a redraw
            invalidations.value
            // size here is the draw scope's size
            val w = size.width.roundToInt()
            val h = size.height.roundToInt()
            // The bounds follow the draw area on every draw, e.g. 100.4 by 50.6 rounds to bounds
            // 0, 0, 100, 51.
            drawable.setBounds(0, 0, w, h)
            it.withSave {
                drawable.draw(it.nativeCanvas)
            }
        }
    }

    override fun onRemembered() {
        val callback = callback.value
        drawable.callback = callback
        // The callback is set before the animation starts, otherwise the drawable's invalidations
        // and scheduled frames would have nowhere to go.
        drawable.setVisible(visible = true, restart = true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() = onAbandoned()

    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(visible = false, restart = false)
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Alpha 0.5 gives 127.5, which rounds to 128; the clamp keeps out-of-range inputs within 0
        // to 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ComposeColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
        return true
    }
}

/*
 * Relays a drawable's callbacks to its DrawablePainter: an invalidation bumps the painter's redraw
 * counter and recomputes its size, while scheduling and unscheduling go through LazyHolder's
 * shared main handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class DrawableCallbackAdapter(
    private val owner: DrawablePainter
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        // onDraw reads this counter, so the increment makes the painter draw again.
        owner.invalidations.value++
        owner.size.value = if (with(owner.drawable) { intrinsicWidth >= 0 && intrinsicHeight >= 0 }) Size(
            owner.drawable.intrinsicWidth.toFloat(),
            owner.drawable.intrinsicHeight.toFloat()
        ) else Size.Unspecified
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        LazyHolder.mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        LazyHolder.mainHandler.value.removeCallbacks(what)
    }
}

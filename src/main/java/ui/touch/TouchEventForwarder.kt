/*
 * Passes each MotionEvent to the holder's onTouchEvent callback. Both kind branches do the same
 * thing, so kind does not change the behavior.
 */
package ui.touch

import android.view.MotionEvent

import kotlin.jvm.internal.Lambda

class TouchEventForwarder(
    private val holder: TouchCallbackHolder,
    private val kind: Int,
) : Lambda<Unit>(1), (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        when (kind) {
            0 -> holder.onTouchEvent.invoke(event)
            else -> holder.onTouchEvent.invoke(event)
        }
    }
}

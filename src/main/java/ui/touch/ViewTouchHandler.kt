/*
 * A function object whose kind selects one of two jobs on the target. Kind 0 dispatches a
 * MotionEvent into the target view and returns the Boolean result. Any other kind queues a
 * deferred task on a Compose host view, if the owner is one, then clears the target group's
 * children and returns Unit.
 */
package ui.touch

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import kotlin.jvm.internal.Lambda

import ui.callbacks.DeferredTask
import ui.interop.ViewTreeSyntheticsFactory
import ui.node.NodeOwner
import ui.platform.ComposeHostView

class ViewTouchHandler(
    private val target: ViewTreeSyntheticsFactory,
    private val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val event = arg as MotionEvent
                val view: View = target
                // Action codes 0..6 are plain touch actions; everything else goes to generic motion.
                return when {
                    // The masked action drops pointer-index bits, so a second pointer's down or up
                    // action still falls in this touch range.
                    event.actionMasked in 0..6 -> view.dispatchTouchEvent(event)
                    else -> view.dispatchGenericMotionEvent(event)
                }
            }
            else -> {
                val owner = arg as NodeOwner
                // Owners that are not a ComposeHostView skip the scheduling step but still have
                // their views removed.
                val hostView = if (owner is ComposeHostView) owner else null
                val group: ViewGroup = target
                if (hostView != null) {
                    val task = DeferredTask(hostView, 8, group)
                    val pendingTasks = hostView.pendingTasks
                    // The contains check keeps a task equal to one already pending from being
                    // queued twice.
                    if (!pendingTasks.contains(task)) {
                        pendingTasks.add(task)
                    }
                }
                // removeAllViewsInLayout removes the children without requesting a new layout
                // pass.
                group.removeAllViewsInLayout()
                return Unit
            }
        }
    }
}

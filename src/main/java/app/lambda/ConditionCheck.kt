/*
 * Reports through a() whether owner accepts the ref's current element, read at call time, for
 * dispatchThread.
 */
package app.lambda

import kotlin.jvm.internal.Ref

class ConditionCheck(val owner: ImageResult, val state: Ref.ObjectRef<*>, val dispatchThread: Int) : j1.d_2 {

    override fun a(): Boolean {
        return owner.satisfies(state.element as ConditionState?, dispatchThread)
    }
}

/*
 * Shared no-op callback that accepts a d0_2 receiver and returns Unit.
 */
package app.lambda

import w0.d0_2

object ReceiverIgnoringAction : Function1<d0_2, Unit> {
    override fun invoke(receiver: d0_2) {
        // Intentionally does nothing.
    }
}

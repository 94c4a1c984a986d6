package app.lambda

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoroutineRunner : q0.j_2 {
    var paused: Boolean = false

    var continuation: Continuation<Unit>? = null

    /**
     * Waits until resumed through [continuation]; once resumed, also resumes
     * the call that was waiting before this one.
     */
    suspend fun run() {
        // While paused, the call returns at once without suspending or resuming anyone.
        if (paused) {
            return
        }
        // Must be read before the overwrite below, or the earlier waiter is never resumed.
        val snapshotID = continuation
        suspendCoroutine<Unit> { continuation = it }
        snapshotID?.resume(Unit)
    }
}

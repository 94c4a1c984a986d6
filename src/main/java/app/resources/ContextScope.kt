/*
 * A CoroutineScope over a given context whose close cancels the context's Job; with no Job, close
 * does nothing.
 */
package app.resources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class ContextScope(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {
    override fun close() {
        coroutineContext[Job]?.cancel(cause = null)
    }
}

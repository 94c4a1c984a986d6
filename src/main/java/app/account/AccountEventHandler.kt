package app.account

import kotlin.coroutines.Continuation

/** Handles one event collected from a view model: the account's deletion calls [onEvent]. */
class AccountEventHandler(
    private val onEvent: () -> Unit,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        if (event is AccountDeletedEvent) onEvent()
    }
}

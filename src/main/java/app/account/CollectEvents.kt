package app.account

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's events with the handler of the given kind, which calls [onEvent].
 */
suspend fun AccountViewModel.collectEvents(onEvent: () -> Unit, kind: Int) {
    // collectLatest cancels a still-running handler when a newer event arrives.
    events.collectLatest(AccountEventHandler(onEvent, null, kind))
}

package tasks

import app.competition.detail.CompetitionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** A view model's background loop; kind 11 refreshes the competitions every 30 seconds while the scope is active. */
class BackgroundTask(
    private val viewModel: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The first refresh comes only after the first 30 s wait, not immediately.
            delay(30_000L)
            CompetitionViewModel.refresh(viewModel as CompetitionViewModel)
        }
    }
}

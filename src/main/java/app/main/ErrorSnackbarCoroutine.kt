/*
 * Shows at most one pending error in a snackbar, taking the first non-null message from the main,
 * competitions and schedule states in that order, then clears the error in all three.
 */
package app.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.competition.detail.CompetitionsUiState
import app.competition.detail.CompetitionViewModel
import app.schedule.ScheduleUiState
import app.schedule.ScheduleViewModel
import kotlinx.coroutines.CoroutineScope

internal class ErrorSnackbarCoroutine(
    private val mainState: State<MainUiState>,
    private val competitionsState: State<CompetitionsUiState>,
    private val scheduleState: State<ScheduleUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val mainViewModel: MainViewModel,
    private val competitionViewModel: CompetitionViewModel,
    private val scheduleViewModel: ScheduleViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val globalError =
            mainState.value.errorMessage ?: competitionsState.value.errorMessage
            ?: scheduleState.value
                .errorMessage

        if (globalError != null) {
            // showSnackbar suspends until the snackbar goes away, so the errors are cleared only
            // after that.
            snackbarHostState.showSnackbar(globalError)
            // All three are cleared, so if main and schedule both hold errors, the schedule's
            // message is never shown.
            mainViewModel.handleAction(ClearError.INSTANCE)
            competitionViewModel.updateState { it.copy(errorMessage = null) }
            scheduleViewModel.updateState { it.copy(errorMessage = null) }
        }
    }
}

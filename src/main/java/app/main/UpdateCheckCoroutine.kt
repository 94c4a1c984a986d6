package app.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.competition.detail.CompetitionsUiState
import app.competition.detail.CompetitionViewModel
import app.schedule.ScheduleUiState
import app.schedule.ScheduleViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the first pending error in a snackbar, then clears the errors in all three view models.
 */
internal class UpdateCheckCoroutine(
    private val localVersionState: State<MainUiState>,
    private val remoteVersionState: State<CompetitionsUiState>,
    private val progressState: State<ScheduleUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: MainViewModel,
    private val competitionViewModel: CompetitionViewModel,
    private val scheduleViewModel: ScheduleViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first non-null message is shown, but all three are cleared afterwards.
        val globalError =
            localVersionState.value.errorMessage ?: remoteVersionState.value.errorMessage
            ?: progressState.value
                .errorMessage

        if (globalError != null) {
            // Suspends until the snackbar is dismissed, so the errors stay set while it is
            // visible.
            snackbarHostState.showSnackbar(globalError)
            viewModel.handleAction(ClearError.INSTANCE)
            competitionViewModel.updateState { it.copy(errorMessage = null) }
            scheduleViewModel.updateState { it.copy(errorMessage = null) }
        }
    }
}

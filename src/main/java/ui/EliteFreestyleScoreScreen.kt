/*
 * Connects the elite freestyle view model to the shared judge scoring layout. JudgeScoreScreen
 * gets the registration's real name (empty while the registration is null), the error, the success
 * flag and the navigation callbacks. JudgeScoreContent gets the three scores, the remark and the
 * loading and submitting flags. Edits go back through four StateEventHandler objects, submit sends
 * Submit, and dismissing the error sends ClearError.
 */
package ui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.referee.scoring.ClearError
import app.referee.scoring.EliteFreestyleScoringViewModel
import app.referee.scoring.ScoringViewModelFactory
import app.referee.scoring.StateEventHandler
import app.referee.scoring.Submit
import app.referee.ui.JudgeScoreContent
import app.referee.ui.JudgeScoreScreen

/** Elite freestyle scoring of one registration: difficulty, completion and artistic scores and a remark. */
@Composable
fun EliteFreestyleScoreScreen(
    competitionId: Int,
    registrationId: Int,
    windowSizeClass: WindowSizeClass?,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    viewModel: EliteFreestyleScoringViewModel = viewModel(factory = ScoringViewModelFactory(competitionId, registrationId, 0)),
) {
    val state by viewModel.uiState.collectAsState()
    JudgeScoreScreen(
        state.registration?.real_name.orEmpty(), state.errorMessage, state.submitSuccess, onBack, onScoreSubmitted,
        { viewModel.onEvent(ClearError.INSTANCE) }
    ) { modifier ->
        JudgeScoreContent(
            state.isLoading, state.difficultyScore, state.completionScore, state.artisticScore, state.remark, state.isSubmitting,
            StateEventHandler(viewModel, 0), StateEventHandler(viewModel, 1), StateEventHandler(viewModel, 2),
            StateEventHandler(viewModel, 3), { viewModel.onEvent(Submit.INSTANCE) }, modifier
        )
    }
}

/*
 * Shows the routine scoring screen for one registration. It collects RoutineScoringViewModel's UI
 * state and feeds it to the shared JudgeScoreScreen shell and JudgeScoreContent form, and it turns
 * each input change into a RoutineScoringEvent sent through onEvent.
 */
package routine

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.match.RoutineScoringEvent
import app.match.RoutineScoringViewModel
import app.referee.scoring.ScoringViewModelFactory
import app.referee.ui.JudgeScoreContent
import app.referee.ui.JudgeScoreScreen

/** Routine scoring of one registration: completion and artistic scores and a remark. */
@Composable
fun RoutineScoreScreen(
    competitionId: Int,
    registrationId: Int,
    windowSizeClass: WindowSizeClass?,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    viewModel: RoutineScoringViewModel = viewModel(factory = ScoringViewModelFactory(competitionId, registrationId, 3)),
) {
    // The delegate reads the flow's latest value, so each new state recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    // The difficulty slot gets null and a no-op callback, because this screen sends only
    // completion, artistic and remark events. Slider Floats are widened to Double before dispatch.
    JudgeScoreScreen(
        state.registration?.real_name.orEmpty(), state.errorMessage, state.submitSuccess, onBack, onScoreSubmitted,
        { viewModel.onEvent(RoutineScoringEvent.ClearError) }
    ) { modifier ->
        JudgeScoreContent(
            state.isLoading, null, state.completionScore, state.artisticScore, state.remark, state.isSubmitting,
            {}, { viewModel.onEvent(RoutineScoringEvent.SetCompletionScore(it.toDouble())) },
            { viewModel.onEvent(RoutineScoringEvent.SetArtisticScore(it.toDouble())) },
            { viewModel.onEvent(RoutineScoringEvent.SetRemark(it)) }, { viewModel.onEvent(RoutineScoringEvent.Submit) }, modifier
        )
    }
}

package routine

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.match.MatchEvent
import app.match.MatchViewModel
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
    viewModel: MatchViewModel = viewModel(factory = ScoringViewModelFactory(competitionId, registrationId, 3)),
) {
    val state by viewModel.uiState.collectAsState()
    JudgeScoreScreen(
        state.registration?.real_name.orEmpty(), state.errorMessage, state.submitSuccess, onBack, onScoreSubmitted,
        { viewModel.onEvent(MatchEvent.ClearError) }
    ) { modifier ->
        JudgeScoreContent(
            state.isLoading, null, state.completionScore, state.artisticScore, state.remark, state.isSubmitting,
            {}, { viewModel.onEvent(MatchEvent.SetCompletionScore(it.toDouble())) },
            { viewModel.onEvent(MatchEvent.SetArtisticScore(it.toDouble())) },
            { viewModel.onEvent(MatchEvent.SetRemark(it)) }, { viewModel.onEvent(MatchEvent.Submit) }, modifier
        )
    }
}

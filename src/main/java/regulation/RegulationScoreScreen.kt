package regulation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.referee.scoring.ScoringViewModelFactory
import app.referee.ui.JudgeScoreContent
import app.referee.ui.JudgeScoreScreen
import com.obbedex.referee.data.remote.dto.Competition

/** Regulation scoring of one registration of [competition]: difficulty, completion and artistic scores and a remark. */
@Composable
fun RegulationScoreScreen(
    competitionId: Int,
    registrationId: Int,
    competition: Competition?,
    windowSizeClass: Any?,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    viewModel: RegulationScoringViewModel = viewModel(factory = ScoringViewModelFactory(competitionId, registrationId, 2)),
) {
    val state by viewModel.uiState.collectAsState()
    JudgeScoreScreen(
        state.registration?.real_name ?: competition?.name.orEmpty(), state.errorMessage, state.submitSuccess, onBack,
        onScoreSubmitted, { viewModel.handleAction(ClearError.INSTANCE) }
    ) { modifier ->
        JudgeScoreContent(
            state.isLoading, state.difficultyScore, state.completionScore, state.artisticScore, state.remark, state.isSubmitting,
            ScoreHandler(viewModel, 0), ScoreHandler(viewModel, 1), ScoreHandler(viewModel, 2),
            ScoreHandler(viewModel, 3), { viewModel.handleAction(Submit.INSTANCE) }, modifier
        )
    }
}

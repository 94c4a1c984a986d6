package masters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.referee.scoring.ScoringViewModelFactory
import app.referee.ui.JudgeScoreContent
import app.referee.ui.JudgeScoreScreen
import com.obbedex.referee.data.remote.dto.Competition
import scoring.ClearError
import scoring.ScoreCallback
import scoring.MastersScoringViewModel
import scoring.Submit

/** Masters scoring of one registration of [competition]: difficulty, completion and artistic scores and a remark. */
@Composable
fun MastersScoreScreen(
    competitionId: Int,
    registrationId: Int,
    competition: Competition?,
    windowSizeClass: Any?,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    viewModel: MastersScoringViewModel = viewModel(factory = ScoringViewModelFactory(competitionId, registrationId, 1)),
) {
    val state by viewModel.uiState.collectAsState()
    JudgeScoreScreen(
        state.registration?.real_name ?: competition?.name.orEmpty(), state.errorMessage, state.submitSuccess, onBack,
        onScoreSubmitted, { viewModel.onAction(ClearError.instance) }
    ) { modifier ->
        JudgeScoreContent(
            state.isLoading, state.difficultyScore, state.completionScore, state.artisticScore, state.remark, state.isSubmitting,
            ScoreCallback(viewModel, 0), ScoreCallback(viewModel, 1), ScoreCallback(viewModel, 2),
            ScoreCallback(viewModel, 3), { viewModel.onAction(Submit.instance) }, modifier
        )
    }
}

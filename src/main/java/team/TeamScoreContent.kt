/*
 * Binds one TeamScoringUiState snapshot to the shared JudgeScoreContent form. The four value
 * inputs report through EventDispatcher objects, and the submit button sends the shared Submit
 * instance straight to handleEvent.
 */
package team

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.referee.ui.EventDispatcher
import app.referee.ui.JudgeScoreContent
import app.referee.ui.TeamScoringViewModel
import app.referee.ui.Submit
import app.referee.ui.TeamScoringUiState

/** The team scoring inputs below the top bar ([padding]), handed to [viewModel]. */
@Composable
fun TeamScoreContent(viewModel: TeamScoringViewModel, uiState: TeamScoringUiState, padding: PaddingValues) {
    // The EventDispatcher objects fill the difficulty, completion, artistic and remark callback
    // slots in index order 0 to 3.
    JudgeScoreContent(
        uiState.isLoading, uiState.difficultyScore, uiState.completionScore, uiState.artisticScore, uiState.remark,
        uiState.isSubmitting, EventDispatcher(viewModel, 0), EventDispatcher(viewModel, 1), EventDispatcher(viewModel, 2),
        EventDispatcher(viewModel, 3), { viewModel.handleEvent(Submit.instance) }, Modifier.padding(padding)
    )
}

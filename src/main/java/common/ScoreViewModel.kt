package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.MultiActionFunction
import app.api.RefereeService
import app.api.getRefereeCompetitionDetail
import app.update.BaseViewModel
import app.update.UiState
import com.obbedex.referee.data.remote.dto.Competition

/** What ui.ScoreScreen needs to pick the scoring screen of a competition. */
data class ScoreUiState(
    val isLoading: Boolean = true,
    val competition: Competition? = null,
    val scoringMode: String? = null,
    val errorMessage: String? = null,
) : UiState

/**
 * Loads the competition and its category code, which picks the scoring mode (MultiActionFunction
 * kinds 6 and 5). A failed load ends with no competition, so the screen falls back to counting.
 */
class ScoreViewModel(val competitionId: Int) : BaseViewModel<ScoreUiState, Nothing, Nothing>() {
    override fun initialState() = ScoreUiState()

    init {
        BaseViewModel.launch(this, {
            val response = RefereeService.withTokenRefresh { getRefereeCompetitionDetail(competitionId) }
            if (response.isSuccess && response.data != null) updateState(MultiActionFunction(6, response.data))
        }, null, MultiActionFunction(5, this), { updateState { it.copy(isLoading = false) } }, 0)
    }
}

class ScoreViewModelFactory(private val competitionId: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScoreViewModel(competitionId) as T
}

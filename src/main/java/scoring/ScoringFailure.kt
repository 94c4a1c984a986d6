package scoring

import app.match.RoutineScoringUiState
import app.referee.ui.TeamScoringUiState
import regulation.RegulationScoringUiState

/**
 * Puts the failure of a judge screen's request into its state: kind 5 a load, any other kind a
 * submit. The state is the masters, regulation, routine or team one.
 */
class ScoringFailure(private val throwable: Throwable, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val message = (if (kind == 5) "加载失败: " else "提交失败: ") + throwable.message
        return when (state) {
            is MastersScoringUiState -> state.copy(errorMessage = message)
            is RegulationScoringUiState -> state.copy(errorMessage = message)
            is RoutineScoringUiState -> state.copy(errorMessage = message)
            else -> (state as TeamScoringUiState).copy(errorMessage = message)
        }
    }
}

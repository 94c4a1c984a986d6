package app.schedule

import app.article.ui.ApiResponseMapper
import app.referee.StateReducer
import app.api.getRefereeCompetitionList
import app.ui.helpers.UiAction
import app.update.Effect
import app.update.BaseViewModel

/**
 * The schedule tab: the competitions the calendar places on their days. Loads when made and on
 * [refresh].
 */
class ScheduleViewModel : BaseViewModel<ScheduleUiState, UiAction, Effect>() {

    override fun initialState() = ScheduleUiState(false, false, emptyList(), null)

    init {
        load(false)
    }

    /** Cases 18-21 of ApiResponseMapper: the list on success, else the message or its fallback. */
    private fun load(refreshing: Boolean) {
        if (refreshing) updateState(StateReducer(16)) else updateState { it.copy(isLoading = true) }
        launch(this, {
            val response = getRefereeCompetitionList()
            updateState(ApiResponseMapper(response, (if (refreshing) 20 else 18) + if (response.isSuccess) 0 else 1))
        }, null, ErrorReporter(this, if (refreshing) 1 else 0), {
            updateState { it.copy(isLoading = false, isRefreshing = false) }
        }, 2)
    }

    companion object {
        /** Reloads the list behind the current one. */
        @JvmStatic
        fun refresh(vm: ScheduleViewModel) = vm.load(true)
    }
}

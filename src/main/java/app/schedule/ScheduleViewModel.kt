package app.schedule

import androidx.lifecycle.viewModelScope
import app.api.getRefereeCompetitionList
import app.ui.helpers.UiHelpers
import app.update.Effect
import app.update.EventSink
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The schedule tab: the competitions the calendar places on their days. Loads when made, then
 * refreshes every 30 seconds and on [refresh].
 */
class ScheduleViewModel : EventSink<ScheduleUiState, UiHelpers, Effect>() {

    override fun initialState() = ScheduleUiState(false, false, emptyList(), null)

    init {
        load(false)
        // The refresh loop of app/coroutine/ImageUtils.kt (caseEleven, owner DashboardViewModel).
        viewModelScope.launch {
            while (isActive) {
                // The first refresh comes only after the first 30 s wait, not immediately.
                delay(30_000L)
                refresh(this@ScheduleViewModel)
            }
        }
    }

    /** Cases 18-21 of ApiResponseMapper: the list on success, else the message or its fallback. */
    private fun load(refreshing: Boolean) {
        updateState { if (refreshing) it.copy(isRefreshing = true) else it.copy(isLoading = true) }
        launch(this, {
            val response = getRefereeCompetitionList()
            if (response.isSuccess) {
                updateState { it.copy(competitions = response.data!!.list) }
            } else {
                val fallback = if (refreshing) "刷新失败" else "加载比赛失败"
                updateState { it.copy(errorMessage = response.msg.ifEmpty { fallback }) }
            }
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

package app.competition.detail

import androidx.lifecycle.viewModelScope
import app.api.MultiMapFunction
import app.api.getRefereeCompetitionEvents
import app.api.getRefereeCompetitionList
import app.settings.SettingsRepository
import app.ui.helpers.UiAction
import app.ui.settings.MultiActionLambda
import app.update.Effect
import app.update.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The competitions tab: the events and the competitions listed under them. Loads when made, then
 * refreshes every 30 seconds while live list polling is on, and on [refresh].
 */
class CompetitionViewModel : BaseViewModel<CompetitionsUiState, UiAction, Effect>() {

    override fun initialState() = CompetitionsUiState(false, false, emptyList<Any>(), emptyList<Any>(), null)

    /** The refresh loop, running while live list polling is on. */
    var pollJob: Job? = null

    init {
        load(false)
        viewModelScope.launch { SettingsRepository.liveListPollFlow.collect(ValueCollector(0, this@CompetitionViewModel)) }
    }

    /** Fetches both lists; a first load shows the spinner, a refresh the top bar's indicator. */
    private fun load(refreshing: Boolean) {
        updateState(MultiMapFunction(if (refreshing) 22 else 21))
        launch(this, {
            val events = getRefereeCompetitionEvents()
            val competitions = getRefereeCompetitionList()
            val failed = if (!events.isSuccess) events else competitions
            if (events.isSuccess && competitions.isSuccess) {
                updateState(MultiActionLambda(competitions, 2, events))
            } else {
                updateState(TextMapper(failed.msg, 0))
            }
        }, null, ErrorHandler(this, if (refreshing) 1 else 0), {
            updateState(MultiMapFunction(if (refreshing) 20 else 18))
        }, 2)
    }

    companion object {
        /** Reloads the lists behind the current ones. */
        @JvmStatic
        fun refresh(vm: CompetitionViewModel) = vm.load(true)
    }
}

package app.settings

import androidx.lifecycle.viewModelScope
import app.competition.detail.ValueCollector
import app.update.BaseViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The settings screen's switches, read from and written to [SettingsRepository]. */
class SettingsViewModel : BaseViewModel<SettingsUiState, Any?, Any?>() {

    init {
        viewModelScope.launch {
            SettingsRepository.liveListPollFlow.combine(SettingsRepository.autoEnterScoringFlow, ::Pair)
                .collect(ValueCollector(3, this@SettingsViewModel))
        }
    }

    override fun initialState() = SettingsUiState("设置", liveListPollEnabled = true, autoEnterScoringEnabled = false)

    /**
     * Sets switch [kind] (0 auto-enter scoring, 1 live list polling): shown at once, then stored;
     * a failed write turns it back.
     */
    fun setEnabled(kind: Int, enabled: Boolean) {
        updateState(SettingsFlagUpdater(enabled, kind))
        BaseViewModel.launch(this, SettingsSuspendAction(enabled, kind), null, SettingsErrorHandler(this, enabled, kind), null, 0)
    }
}

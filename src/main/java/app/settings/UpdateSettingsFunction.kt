/*
 * State reducer that overwrites both boolean flags at once while keeping the title; copy returns a
 * new object and leaves the input unchanged.
 */
package app.settings

class UpdateSettingsFunction(
    val liveListPollEnabled: Boolean, val autoEnterScoringEnabled: Boolean
) : (SettingsUiState) -> SettingsUiState {
    override fun invoke(current: SettingsUiState): SettingsUiState {
        return current.copy(
            liveListPollEnabled = liveListPollEnabled, autoEnterScoringEnabled = autoEnterScoringEnabled
        )
    }
}

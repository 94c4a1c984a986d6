/*
 * Maps a state to a copy with one flag changed. Kind 0 sets autoEnterScoringEnabled to enabled and
 * kind 1 sets liveListPollEnabled to it; kind 2 and any other kind store the negation in those
 * flags.
 */
package app.settings

class SettingsFlagUpdater(
    val enabled: Boolean, val kind: Int
) : (SettingsUiState) -> SettingsUiState {
    override fun invoke(current: SettingsUiState): SettingsUiState {
        return when (kind) {
            0 -> current.copy(autoEnterScoringEnabled = enabled)

            1 -> current.copy(liveListPollEnabled = enabled)

            2 -> current.copy(liveListPollEnabled = !enabled)

            else -> current.copy(autoEnterScoringEnabled = !enabled)
        }
    }
}

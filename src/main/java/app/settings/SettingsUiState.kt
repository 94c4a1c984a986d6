/*
 * Immutable state with a title and two boolean flags, changed only through copy.
 */
package app.settings

import app.update.UiState

data class SettingsUiState(
    val title: String, val liveListPollEnabled: Boolean, val autoEnterScoringEnabled: Boolean
) : UiState

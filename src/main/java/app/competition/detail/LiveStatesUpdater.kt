/*
 * Builds a state-update function that returns a copy of a CompetitionDetailUiState whose live
 * states are replaced by the list given at construction.
 */
package app.competition.detail

import com.obbedex.referee.data.remote.dto.CompetitionLiveState

// State update that replaces the live states.
class LiveStatesUpdater(
    private val kind: Int,
    private val liveStates: List<CompetitionLiveState>
) : (CompetitionDetailUiState) -> CompetitionDetailUiState {
    override fun invoke(it: CompetitionDetailUiState) = when (kind) {
        0 -> it.copy(liveStates = liveStates)
        else -> it.copy(liveStates = liveStates)
    }
}

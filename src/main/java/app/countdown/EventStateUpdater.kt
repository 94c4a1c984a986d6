package app.countdown

/**
 * Updates the state from the value carried by an event.
 */
internal class EventStateUpdater(private val event: UiEvent, private val mode: Int) :
    (EnduranceScoringUiState) -> EnduranceScoringUiState {
    /**
     * Mode 0 needs a SetTimerSeconds event and any other mode a SetTimerEnabled; otherwise the cast
     * throws.
     */
    override fun invoke(state: EnduranceScoringUiState) = when (mode) {
        0 -> state.copy(targetCount = (event as SetTimerSeconds).count)
        else -> state.copy(singleFootCounting = (event as SetTimerEnabled).enabled)
    }
}

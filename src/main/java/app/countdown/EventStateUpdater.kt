package app.countdown

/**
 * Updates the state from the value carried by an event.
 */
internal class EventStateUpdater(private val event: EnduranceScoringUiEvent, private val mode: Int) :
    (EnduranceScoringUiState) -> EnduranceScoringUiState {
    /**
     * Mode 0 needs a SetTargetCount event and any other mode a SetSingleFootEnabled; otherwise the cast
     * throws.
     */
    override fun invoke(state: EnduranceScoringUiState) = when (mode) {
        0 -> state.copy(targetCount = (event as SetTargetCount).count)
        else -> state.copy(singleFootCounting = (event as SetSingleFootEnabled).enabled)
    }
}

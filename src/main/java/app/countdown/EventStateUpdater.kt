package app.countdown

/**
 * Updates the state from the value carried by an event.
 */
internal class EventStateUpdater(private val event: UiEvent, private val mode: Int) :
    (EnduranceScoringUiState) -> EnduranceScoringUiState {
    /**
     * Mode 0 needs a CountChanged event and any other mode an ElapsedChanged; otherwise the cast
     * throws.
     */
    override fun invoke(state: EnduranceScoringUiState) = when (mode) {
        0 -> state.copy(targetCount = (event as CountChanged).count)
        else -> state.copy(singleFootCounting = (event as ElapsedChanged).millis)
    }
}

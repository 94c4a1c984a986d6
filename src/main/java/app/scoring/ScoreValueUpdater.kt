/*
 * Clamps a SetScore event's value into 0..max and stores it as scoreValue; for example, 120 with
 * max 100 becomes 100. It must be given a SetScore event.
 */
package app.scoring

class ScoreValueUpdater(
            private val event: DomesticFreestyleScoringEvent,
            private val max: Double
    ) : (DomesticFreestyleScoringUiState) -> DomesticFreestyleScoringUiState {
        override fun invoke(s: DomesticFreestyleScoringUiState): DomesticFreestyleScoringUiState =
                s.copy(scoreValue = (event as DomesticFreestyleScoringEvent.SetScore).value.coerceIn(0.0, max))
    }

package app.competition

import app.referee.scoring.EliteFreestyleScoringUiState
import app.scoring.DomesticFreestyleScoringUiState
import kotlinx.serialization.json.JsonBuilder

/**
 * Reduces the freestyle scoring states; [kind] fixes the state type (7–12 domestic, 14–16 elite)
 * and kind 13 configures the JSON of the domestic score detail.
 */
class ScoringStateReducer(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (kind) {
        7 -> (state as DomesticFreestyleScoringUiState).copy(errorMessage = null)
        9 -> (state as DomesticFreestyleScoringUiState).copy(needTask = true)
        12 -> (state as DomesticFreestyleScoringUiState).copy(isSubmitting = true, errorMessage = null)
        // The detail carries its "kind", which has a default value: it is written only this way.
        13 -> (state as JsonBuilder).apply { encodeDefaults = true }
        14 -> (state as EliteFreestyleScoringUiState).copy(isSubmitting = false)
        15 -> (state as EliteFreestyleScoringUiState).copy(errorMessage = null)
        else -> (state as EliteFreestyleScoringUiState).copy(isLoading = false)
    }
}

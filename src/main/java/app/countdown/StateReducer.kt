/*
 * Turns an integer kind into a state function that expects one scoring state type and returns a
 * copy of it with a single field changed. Kinds 0 to 5 expect the endurance state, 6 to 11 the
 * masters state, 12 to 17 the regulation state, 20 to 25 the routine state, and 26 onward the team
 * state. Kinds 18 and 19 make no concrete cast. CountdownViewModel uses kind 0 for Undo and kind 1
 * for DismissError.
 */
package app.countdown

import scoring.MastersScoringUiState
import app.match.RoutineScoringUiState
import regulation.RegulationScoringUiState
import app.referee.ui.TeamScoringUiState
import kotlin.math.max

/**
 * Reduces the state of the scoring screens.
 */
internal class StateReducer<T>(private val kind: Int) : (T) -> T {
    /**
     * Each kind fixes the state type; passing another type throws ClassCastException at
     * the concrete cast, not at the final cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: T): T = when (kind) {
        // max keeps the count from going below zero. A count of 0 gives dec() = -1 and max(0, -1)
        // = 0, while a count of 5 becomes 4.
        0 -> (state as EnduranceScoringUiState).let { it.copy(count = max(0, it.count.dec())) }
        1 -> (state as EnduranceScoringUiState).copy(errorMessage = null)
        2 -> (state as EnduranceScoringUiState).copy(isLoading = false)
        3 -> (state as EnduranceScoringUiState).copy(isLoading = true)
        4 -> (state as EnduranceScoringUiState).copy(isSubmitting = true)
        5 -> (state as EnduranceScoringUiState).copy(submitSuccess = false)
        // The masters kinds cover the endurance flags plus isSubmitting = false, which the
        // endurance kinds lack, and they list them in a different order.
        6 -> (state as MastersScoringUiState).copy(isLoading = false)
        7 -> (state as MastersScoringUiState).copy(isSubmitting = false)
        8 -> (state as MastersScoringUiState).copy(errorMessage = null)
        9 -> (state as MastersScoringUiState).copy(isLoading = true)
        10 -> (state as MastersScoringUiState).copy(isSubmitting = true)
        11 -> (state as MastersScoringUiState).copy(submitSuccess = false)
        // The regulation kinds follow the same order as the masters kinds 6 to 11, so each offset
        // maps to the same field.
        12 -> (state as RegulationScoringUiState).copy(isLoading = false)
        13 -> (state as RegulationScoringUiState).copy(isSubmitting = false)
        14 -> (state as RegulationScoringUiState).copy(errorMessage = null)
        15 -> (state as RegulationScoringUiState).copy(isLoading = true)
        16 -> (state as RegulationScoringUiState).copy(isSubmitting = true)
        17 -> (state as RegulationScoringUiState).copy(submitSuccess = false)
        18 -> Unit
        // Returns the state unchanged and accepts any type, because no concrete cast is made.
        19 -> state
        // The routine kinds start with isSubmitting = false, so their field order differs from
        // both the masters and the regulation blocks.
        20 -> (state as RoutineScoringUiState).copy(isSubmitting = false)
        21 -> (state as RoutineScoringUiState).copy(errorMessage = null)
        22 -> (state as RoutineScoringUiState).copy(isLoading = false)
        23 -> (state as RoutineScoringUiState).copy(isLoading = true)
        24 -> (state as RoutineScoringUiState).copy(isSubmitting = true)
        25 -> (state as RoutineScoringUiState).copy(submitSuccess = false)
        // The team state gets only four kinds here, 26 to 28 plus the catch-all branch, with no
        // submitSuccess reset.
        26 -> (state as TeamScoringUiState).copy(isSubmitting = false)
        27 -> (state as TeamScoringUiState).copy(errorMessage = null)
        // Every unlisted number, including negatives, falls to the last branch and sets isLoading on
        // a TeamScoringUiState.
        28 -> (state as TeamScoringUiState).copy(isLoading = false)
        else -> (state as TeamScoringUiState).copy(isLoading = true)
    } as T
}

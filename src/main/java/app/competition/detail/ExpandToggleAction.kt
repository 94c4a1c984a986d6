/*
 * Toggles one event's id in a shared set of expanded ids held in Compose state.
 */
package app.competition.detail

import androidx.compose.runtime.MutableState
import com.obbedex.referee.data.remote.dto.CompetitionEvent

/** Opens [event]'s card, or closes it when [isExpanded]. */
class ExpandToggleAction(
    private val isExpanded: Boolean,
    private val event: CompetitionEvent,
    private val expandedIds: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        // Assigns a new set instead of mutating, so the state records a change.
        expandedIds.value = if (isExpanded) expandedIds.value - event.id else expandedIds.value + event.id
    }
}

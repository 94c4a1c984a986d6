/*
 * Renders one row of a lazy event list: it reads the event at the given index, checks whether its
 * id is in the shared expanded set, collects the competitions that belong to it and passes these,
 * with a remembered toggle action, to CompetitionEventCard. The expandedIds state is shared with
 * the toggle action.
 */
package app.competition.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionEvent

import ui.components.CompetitionEventCard

class EventItemRenderer(
    val events: List<CompetitionEvent>,
    val competitions: List<Competition>,
    val onEventClick: (Competition) -> Unit,
    val expandedIds: MutableState<Set<Int>>
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be below events.size, or this throws.
        val event = events[index]
        val isExpanded = expandedIds.value.contains(event.id)
        // This scans every competition on each composition; an event with no matching event_id
        // gets an empty list.
        val eventCompetitions = competitions.filter { it.event_id == event.id }

        // Reuse the remembered toggle unless its inputs changed.
        val onToggle = remember(isExpanded, event) { ExpandToggleAction(isExpanded, event, expandedIds) }
        CompetitionEventCard(
            event,
            eventCompetitions,
            isExpanded,
            onToggle,
            onEventClick
        )
    }
}

/*
 * Fills a LazyListScope with one item per event, keyed by a value derived from each event, and
 * draws every row through a single shared EventItemRenderer. An instance can be passed wherever a
 * LazyListScope builder lambda is expected.
 */
package app.competition.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.api.MultiMapFunction

import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionEvent

class EventListContent(
    val events: List<CompetitionEvent>,
    val competitions: List<Competition>,
    val onEventClick: (Competition) -> Unit,
    val expandedIds: MutableState<Set<Int>>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val keyMapper = MultiMapFunction(17)
        val size = events.size
        // Keys must be non-null, so the !! throws if the mapper returns null for an event.
        val key = { index: Int -> keyMapper(events[index])!! }
        // A null content type for every index puts all items in one type.
        val contentType = { _: Int -> null }
        val content = EventItemRenderer(events, competitions, onEventClick, expandedIds)
        // One item per event.
        scope.items(size, key, contentType) { index -> content(this, index) }
    }
}

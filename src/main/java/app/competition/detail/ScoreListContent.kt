package app.competition.detail

import app.api.ResponseMapper

import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionEvent

import runtime.MutableValue
import runtime.lambdas.ComposableLambdaHolder
import ui.callbacks.KeyLambda
import ui.lazy.LazyListBuilder
import ui.lazyitems.LazyListItemContent

class ScoreListContent(
    val events: List<CompetitionEvent>,
    val competitions: List<Competition>,
    val onEventClick: (Int) -> Unit,
    val expandedIds: MutableValue
) : (LazyListBuilder) -> Unit {

    override fun invoke(scope: LazyListBuilder) {
        val keyMapper = ResponseMapper(17)
        // The item count is fixed to this size, and the renderer indexes the same list. Empty
        // events add zero items.
        val size = events.size
        // Keys and content types are derived from the same events list by index.
        val key = KeyLambda(keyMapper, 10, events)
        val contentType = ItemTypeLambda(2, events)
        val content = ComposableLambdaHolder(
            true,
            -632812321,
            EventItemRenderer(events, competitions, onEventClick, expandedIds)
        )
        // One item per event.
        scope.intervals.add(size, LazyListItemContent(key, contentType, content))
    }
}

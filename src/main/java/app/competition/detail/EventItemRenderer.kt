package app.competition.detail

import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionEvent

import kotlin.jvm.internal.Lambda

import runtime.ComposerDefaults
import runtime.GroupComposer
import runtime.MutableValue
import ui.components.competitionEventCard
import ui.lazy.LazyItemContext

class EventItemRenderer(
    val events: List<CompetitionEvent>,
    val competitions: List<Competition>,
    val onEventClick: (Int) -> Unit,
    val expandedIds: MutableValue
) : Lambda<Unit>(4), Function4<LazyItemContext, Int, GroupComposer, Int, Unit> {

    override fun invoke(itemScope: LazyItemContext, index: Int, composer: GroupComposer, changed: Int) {
        var dirty = changed
        // If the caller gives no change bits for itemScope, it is checked here: 4 means changed
        // and 2 means unchanged. Index uses 32 and 16 below.
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.changedInstance(itemScope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
        }
        // The group is skipped only when the checked parameters report unchanged and the composer
        // allows skipping.
        if ((dirty and 731) == 146 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            val event = events[index]
            composer.startGroup(2003479574)
            // expandedIds must hold a Set. Any other value fails the cast.
            val isExpanded = (expandedIds.value as Set<*>).contains(event.id)
            // A competition whose event_id matches no event is shown under no card.
            val eventCompetitions = competitions.filter { it.event_id == event.id }
            composer.startGroup(-212457823)
            // A non-short-circuit or makes both changed calls run and record their values.
            val invalid = composer.changedBoolean(isExpanded) or composer.changedInstance(event)

            // Reuse the remembered toggle unless its inputs changed.
            var rememberedValue = composer.rememberedValue()
            // A new toggle is built when its inputs changed or nothing is remembered yet.
            if (invalid || rememberedValue === ComposerDefaults.empty) {
                rememberedValue = ExpandToggleAction(isExpanded, event, expandedIds)

                composer.updateRememberedValue(rememberedValue)
            }

            composer.endGroup(false)
            competitionEventCard(
                event,
                eventCompetitions,
                isExpanded,
                rememberedValue as () -> Unit,
                onEventClick,
                composer,
                0
            )
            // Closes the group started before the lookup. Every startGroup must stay paired with
            // an endGroup in order.
            composer.endGroup(false)
        }
    }
}

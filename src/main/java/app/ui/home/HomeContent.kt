/*
 * Renders the competitions tab in a full-size box: a centred spinner while loading with no events
 * yet, otherwise a padded lazy list with 12 dp gaps that EventListContent builds from the events,
 * their competitions, the click callback and the set of expanded event ids. The expanded set is
 * owned here and handed down, so the list builder reads and updates the same state on each pass.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.competition.detail.EventListContent
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionEvent

/** The competitions tab: a card per event, opened to list its competitions. */
object HomeContent {
    /**
     * Both lists arrive untyped and are cast without checks, so a wrong element type surfaces only
     * when EventListContent uses an element.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun render(
        events: List<*>,
        competitions: List<*>,
        isLoading: Boolean,
        onCompetitionClick: (Competition) -> Unit,
        modifier: Modifier
    ) {
        // Starts as an empty set and is kept across recompositions by remember, but is lost if
        // this call leaves the composition.
        val expandedIds = remember { mutableStateOf(emptySet<Int>()) }
        Box(modifier = modifier.fillMaxSize()) {
            // As on the calendar, the spinner shows only before any data has arrived.
            if (isLoading && events.isEmpty()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                // Padding and spacing are fixed here; only the item content comes from
                // EventListContent.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = EventListContent(
                        events as List<CompetitionEvent>,
                        competitions as List<Competition>,
                        onCompetitionClick,
                        expandedIds
                    )
                )
            }
        }
    }
}

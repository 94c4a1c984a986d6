/*
 * Draws an expandable card for a competition event and one row per competition inside it. The card
 * keeps no expanded state: the caller passes expanded and must flip it in onToggle, and a tap on
 * the header only calls onToggle. When expanded, each competition gets a divider and a
 * CompetitionItem whose tap passes that competition to onClick.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.DividerColor
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionEvent

/**
 * An event's card: its name, dates, place and status; a tap on it opens or closes the list of its
 * [competitions], and a tap on one of those gives it to [onClick].
 */
@Composable
fun CompetitionEventCard(
    event: CompetitionEvent,
    competitions: List<Competition>,
    expanded: Boolean,
    onToggle: () -> Unit,
    onClick: (Competition) -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(event.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                // take(10) keeps at most the first ten characters of each time: a 19-character
                // string is cut to its first 10, and a shorter one is shown whole.
                Text(
                    "${event.start_time.take(10)} ~ ${event.end_time.take(10)}  ${event.getStatusText()}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // A blank address leaves out the line rather than showing an empty one.
                if (event.address.isNotBlank()) {
                    Text(event.address, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
        if (expanded) {
            // An empty list shows a placeholder text, and the loop below then draws nothing.
            if (competitions.isEmpty()) {
                Text("暂无比赛", modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            competitions.forEach { competition ->
                HorizontalDivider(thickness = 1.dp, color = DividerColor)
                CompetitionItem(competition) { onClick(competition) }
            }
        }
    }
}

/** A competition in its event's card: name and status; a tap calls [onClick]. */
@Composable
fun CompetitionItem(competition: Competition, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name takes the free width, so the status text always stays at the end of the row.
        Text(competition.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Text(competition.getStatusText(), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
    }
}

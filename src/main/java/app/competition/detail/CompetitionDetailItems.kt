/*
 * Draws the items of the competition detail list. It covers a header and a card for each live
 * session label, a card per session, the registrations header with its count, an empty notice, and
 * a card per registration that can be tapped. The items read CompetitionDetailUiState through the
 * State they are given. RegistrationItem is the only one that calls into
 * CompetitionDetailViewModel.
 */
package app.competition.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionSession
import kotlinx.coroutines.CoroutineScope

/** Title above the labels of the sessions in progress. */
@Composable
fun LiveHeader() {
    Text("实时场次", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
}

/** One session in progress, as labelled by [CompetitionDetailUiState.ongoingSessionLabels]. */
@Composable
fun LiveSessionItem(label: String) {
    Card(Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.padding(12.dp), color = MaterialTheme.colorScheme.primary)
    }
}

/** One session of a group: name, then zone, time, places taken and status. */
@Composable
fun SessionItem(session: CompetitionSession) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(session.name, style = MaterialTheme.typography.bodyLarge)
            // Empty parts are dropped before joining, so no stray separators appear. For example,
            // zone "A", time "09:00", empty capacity and status "进行中" give "A · 09:00 · 进行中".
            Text(
                listOf(session.zoneName, session.scheduled_at, session.capacityText, session.statusText)
                    .filter { it.isNotEmpty() }.joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The "参赛选手 (N)" row; below the sessions ([standalone] false) it keeps an 8dp space above it.
 */
@Composable
fun RegistrationsHeader(state: State<CompetitionDetailUiState>, standalone: Boolean) {
    // Standalone, the header is the first item of the list and gets no space above it.
    if (!standalone) Spacer(Modifier.height(8.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Person, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        // The count is the size of the registrations list, so it shows 0 when there are none.
        Text(
            "参赛选手 (${state.value.registrations.size})",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
fun EmptyRegistrations() {
    // Shown in place of the registration cards when the list is empty.
    Text("暂无参赛选手", modifier = Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.bodyMedium)
}

/**
 * One registration with its score, if any. A tap (while [canEdit]) closes the message shown and
 * picks the registration for scoring.
 */
@Composable
fun RegistrationItem(
    registration: CompetitionRegistration,
    canEdit: Boolean,
    viewModel: CompetitionDetailViewModel,
    scope: CoroutineScope,
    state: State<CompetitionDetailUiState>,
    snackbarHostState: SnackbarHostState,
) {
    // Scores are looked up by registration id. A registration with no score gets no trailing
    // number.
    val score = state.value.scoresByRegistrationId[registration.id]
    Card(
        Modifier.fillMaxWidth().clickable(enabled = canEdit) {
            // A snackbar that is still showing is dismissed before scoring starts, so it does not
            // stay on screen.
            snackbarHostState.currentSnackbarData?.dismiss()
            viewModel.enterScoring(registration.id)
        },
    ) {
        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the name column the spare width, and the score keeps its natural
            // width at the end of the row.
            Column(Modifier.weight(1f)) {
                Text(registration.real_name, style = MaterialTheme.typography.bodyLarge)
                Text(registration.listSubtitle, style = MaterialTheme.typography.bodySmall)
            }
            // A counted score shows its jumps, any other its total.
            if (score != null) {
                // A jump_count of 0 falls back to total_score, so a score with zero jumps shows
                // its total instead.
                Text(if (score.jump_count > 0) "${score.jump_count}" else "${score.total_score}", fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

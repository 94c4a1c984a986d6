/*
 * Builds the competition detail list from the current UI state. It starts with an optional live
 * block of ongoing session labels. Sessions are then grouped into titled sections, followed by a
 * registrations header and either an empty marker or one row per registration. Each invoke reads
 * state.value afresh rather than keeping a snapshot. Edit rights, view model, scope and snackbar
 * host are used only by the registration rows.
 */
package app.competition.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.obbedex.referee.data.remote.dto.CompetitionSession
import kotlinx.coroutines.CoroutineScope

class CompetitionDetailListContent(
    private val state: State<CompetitionDetailUiState>,
    private val canEdit: Boolean,
    private val viewModel: CompetitionDetailViewModel,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        if (state.value.ongoingSessionLabels.isNotEmpty()) {
            listScope.item(key = "live-header") { LiveHeader() }
            listScope.items(state.value.ongoingSessionLabels, key = { "live-$it" }) { session ->
                LiveSessionItem(session)
            }
        }
        if (state.value.sessions.isNotEmpty()) {
            // Sessions without a group id are collected under group 0.
            val sections = state.value.sessions
                .groupBy { it.group_id ?: 0 }
                .map { (groupId, sessions) ->
                    val groupName = sessions.first().group?.group_name?.takeIf { it.isNotEmpty() } ?: "未分组"
                    SessionSection(
                        groupId,
                        groupName,
                        sessions.sortedWith(compareBy<CompetitionSession>({ it.scheduled_at }, { it.id })),
                    )
                }
            // Since false sorts before true, named groups come first in ascending id and group 0
            // always comes last, so keys 3, 0, 1 render as 1, 3, 0.
            for (section in sections.sortedWith(compareBy<SessionSection>({ it.key == 0 }, { it.key }))) {
                // The key prefixes keep group, session and registration keys apart, because lazy
                // list keys must be unique.
                listScope.item(key = "group-${section.key}") {
                    ContentSlot(0, section).Content()
                }
                listScope.items(section.sessions, key = { "session-${it.id}" }) { session ->
                    SessionItem(session)
                }
            }
            listScope.item(key = "regs-header") { RegistrationsHeader(state, standalone = false) }
        } else {
            // With no sessions the header gets its own key and the standalone flag.
            listScope.item(key = "regs-header-only") { RegistrationsHeader(state, standalone = true) }
        }
        if (state.value.registrations.isEmpty()) {
            listScope.item(key = "regs-empty") { EmptyRegistrations() }
        } else {
            listScope.items(state.value.registrations, key = { "reg-${it.id}" }) { registration ->
                RegistrationItem(registration, canEdit, viewModel, scope, state, snackbarHostState)
            }
        }
    }
}

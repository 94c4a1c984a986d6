/*
 * Holds the immutable UI state for a competition detail screen, as a UiState: loading flags, the
 * competition, its sessions, live states, registrations, scores keyed by registration id and an
 * error message. Both computed properties read only liveStates and are recomputed on every access.
 */
package app.competition.detail

import app.update.UiState
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionLiveState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.CompetitionSession

data class CompetitionDetailUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val competition: Competition?,
    val sessions: List<CompetitionSession>,
    val liveStates: List<CompetitionLiveState>,
    val registrations: List<CompetitionRegistration>,
    val scoresByRegistrationId: Map<Int, CompetitionScore>,
    val errorMessage: String?
) : UiState {
    // Session status 2 marks a session that is in progress.
    val hasActiveSession: Boolean
        get() = liveStates.any { it.session?.status == 2 }

    val ongoingSessionLabels: List<String>
        get() = buildList {
            // A live state is skipped entirely when it has no session, its status is not 2, or its
            // session name is empty.
            for (state in liveStates) {
                val session = state.session ?: continue
                if (session.status != 2) continue
                val sessionName = session.name.takeIf { it.isNotEmpty() } ?: continue
                // Names follow slot position_no; a slot with no registration or an empty
                // real_name is dropped.
                val memberNames = session.slots
                    .sortedBy { it.position_no }
                    .mapNotNull { slot -> slot.registration?.real_name?.takeIf { name -> name.isNotEmpty() } }
                // The label depends on how many members there are: with none it is only the name
                // plus 进行中, with up to four all are listed, and with five or more it shows the
                // first three and the total, e.g. A、B、C 等5人.
                val label = when {
                    memberNames.isEmpty() -> "$sessionName 进行中"
                    memberNames.size <= 4 -> "$sessionName 进行中 · ${memberNames.joinToString("、")}"
                    else -> {
                        val preview = memberNames.take(3).joinToString("、")
                        "$sessionName 进行中 · $preview 等${memberNames.size}人"
                    }
                }
                add(label)
            }
        }
}

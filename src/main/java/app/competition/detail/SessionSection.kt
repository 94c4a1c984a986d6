/*
 * Groups competition sessions under a title with an integer key.
 */
package app.competition.detail

import com.obbedex.referee.data.remote.dto.CompetitionSession

data class SessionSection(
    val key: Int,
    val title: String,
    val sessions: List<CompetitionSession>
)

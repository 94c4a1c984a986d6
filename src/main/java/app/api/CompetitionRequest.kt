package app.api

import com.obbedex.referee.data.remote.dto.ApiResponse
import kotlin.coroutines.Continuation

/** The competition calls of CompetitionApi.kt for one competition as request blocks; [kind] picks the call. */
class CompetitionRequest(
    private val competitionId: Int,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> ApiResponse<*> {
    override suspend fun invoke(): ApiResponse<*> = when (kind) {
        0 -> getCompetitionLiveStates(competitionId)
        1 -> getCompetitionRegistrations(competitionId)
        2 -> getCompetitionScores(competitionId)
        3 -> getCompetitionSessions(competitionId)
        else -> getRefereeCompetitionDetail(competitionId)
    }
}

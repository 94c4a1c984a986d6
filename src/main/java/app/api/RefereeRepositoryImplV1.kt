/*
 * Each function hands the caller's own continuation to the matching ApiRequests call through
 * suspendCoroutineUninterceptedOrReturn, so whatever that call returns, either a finished response
 * or the suspended marker, becomes the suspend function's result directly.
 */
package app.api

import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.PaginatedList
import com.obbedex.referee.data.remote.dto.RefereeScoreTask
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The requests of ApiRequests (Java, taking the caller's continuation) as suspend calls. */
object RefereeRepositoryImplV1 {
    /**
     * Because the raw continuation is passed on, no dispatch happens here; resuming is left
     * entirely to ApiRequests.
     */
    suspend fun fetchRegistrations(id: Int): ApiResponse<PaginatedList<CompetitionRegistration>> =
        suspendCoroutineUninterceptedOrReturn { ApiRequests.fetchRegistrations(id, it) }

    suspend fun fetchScores(id: Int): ApiResponse<PaginatedList<CompetitionScore>> =
        suspendCoroutineUninterceptedOrReturn { ApiRequests.fetchScores(id, it) }

    /**
     * fetchRefereeTask calls this with the view model's competitionId and reads only the first
     * task in the list.
     */
    suspend fun fetchScoreTasks(id: Int): ApiResponse<DataListResponse<RefereeScoreTask>> =
        suspendCoroutineUninterceptedOrReturn { ApiRequests.fetchScoreTasks(id, it) }
}

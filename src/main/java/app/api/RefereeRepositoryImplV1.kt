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
    suspend fun fetchByIdTypeOne(id: Int): ApiResponse<PaginatedList<CompetitionRegistration>> =
        suspendCoroutineUninterceptedOrReturn { ApiRequests.fetchByIdTypeOne(id, it) }

    suspend fun fetchByIdTypeTwo(id: Int): ApiResponse<PaginatedList<CompetitionScore>> =
        suspendCoroutineUninterceptedOrReturn { ApiRequests.fetchByIdTypeTwo(id, it) }

    suspend fun fetchByOptionalId(id: Int): ApiResponse<DataListResponse<RefereeScoreTask>> =
        suspendCoroutineUninterceptedOrReturn { ApiRequests.fetchByOptionalId(id, it) }
}

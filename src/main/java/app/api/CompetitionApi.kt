/*
 * Suspend functions that fetch competition data for a referee with authenticated GET requests on
 * the shared HttpClientHolder.client. Each call reads a fresh Authorization value from
 * ClientProvider.authorizationHeader(), so a token changed between calls is picked up. Each call
 * decodes the body into an ApiResponse wrapper. Callers must run them from a coroutine.
 */
package app.api

import android.util.Log
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionLiveState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.CompetitionSession
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.PaginatedList
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders

/**
 * Returns the live states of one competition as an unpaged DataListResponse.
 */
suspend fun getCompetitionLiveStates(competitionId: Int): ApiResponse<DataListResponse<CompetitionLiveState>> {
    return HttpClientHolder.client.get("referee/v1/referee/competition_live/list") {
        header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
        parameter("competition_id", competitionId)
    }.body<ApiResponse<DataListResponse<CompetitionLiveState>>>()
}

/**
 * Requests only the first page, so a competition with more than 50 registrations returns just the
 * first 50; later pages are never requested here.
 */
suspend fun getCompetitionRegistrations(competitionId: Int): ApiResponse<PaginatedList<CompetitionRegistration>> {
    Log.d("CompetitionApiService", "getCompetitionRegistrations request: competitionId=$competitionId")
    return HttpClientHolder.client.get("referee/v1/referee/competition_registration/list") {
        header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
        parameter("competition_id", competitionId)
        parameter("page", 1)
        // The page size caps how many registrations one call can return.
        parameter("page_size", 50)
    }.body<ApiResponse<PaginatedList<CompetitionRegistration>>>()
}

/**
 * Like registrations, only page 1 is fetched, but with room for up to 200 score rows before any
 * are left out.
 */
suspend fun getCompetitionScores(competitionId: Int): ApiResponse<PaginatedList<CompetitionScore>> {
    return HttpClientHolder.client.get("referee/v1/referee/competition_score/list") {
        header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
        parameter("competition_id", competitionId)
        parameter("page", 1)
        parameter("page_size", 200)
    }.body<ApiResponse<PaginatedList<CompetitionScore>>>()
}

suspend fun getCompetitionSessions(competitionId: Int): ApiResponse<DataListResponse<CompetitionSession>> {
    Log.d("CompetitionApiService", "getCompetitionSessions request: competitionId=$competitionId")
    // Sessions come back as a plain data list, so no page or page_size parameters are sent.
    return HttpClientHolder.client.get("referee/v1/referee/competition_session/list") {
        header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
        parameter("competition_id", competitionId)
    }.body<ApiResponse<DataListResponse<CompetitionSession>>>()
}

suspend fun getRefereeCompetitionDetail(id: Int): ApiResponse<Competition> {
    Log.d("CompetitionApiService", "getRefereeCompetitionDetail request: id=$id")
    // The competition id is placed in the URL path rather than sent as a query parameter.
    return HttpClientHolder.client.get("referee/v1/referee/competition/detail/$id") {
        header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
    }.body<ApiResponse<Competition>>()
}

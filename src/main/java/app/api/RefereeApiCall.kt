/*
 * Suspend wrappers for referee endpoints, each sending one Ktor request and decoding the JSON
 * reply into an ApiResponse. The profile and account-deletion calls find a bearer token
 * themselves. If neither store holds one, they throw IllegalStateException before any network
 * traffic. The two competition calls take their Authorization value from
 * ClientProvider.authorizationHeader() instead. Requests go out through three separate client
 * objects: AuthApiService, HttpClientHolder and UserApiService.
 */
package app.api

import android.util.Log
import app.auth.TokenStore
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionEvent
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.RefereeProfile
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

suspend fun getRefereeProfile(): ApiResponse<RefereeProfile> {
    // Cached token first, then the one persisted in preferences
    val token = TokenStore.accessToken ?: run {
        RefereeApplication.instance.sessionManager.prefs.getString("access_token", null)
    } ?: throw IllegalStateException("未登录，无法获取裁判个人信息")
    // take(10) logs at most the first ten characters, so a shorter token is logged whole.
    Log.d("AuthApiService", "getRefereeProfile request with token: ${token.take(10)}...")
    // The type argument to body selects the deserializer, so a reply that does not fit
    // ApiResponse<RefereeProfile> surfaces as an exception here rather than as a returned value.
    return AuthApiService.client.get("referee/v1/referee/profile") {
            header(HttpHeaders.Authorization, "Bearer $token")
        }.body<ApiResponse<RefereeProfile>>()
}

suspend fun getRefereeCompetitionEvents(): ApiResponse<DataListResponse<CompetitionEvent>> {
    Log.d("CompetitionApiService", "getRefereeCompetitionEvents request")
    return HttpClientHolder.client.get("referee/v1/referee/competition/events") {
            // There is no local login check here; whatever ClientProvider returns is sent
            // unchanged, and a missing token is not caught before the request.
            header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
        }.body<ApiResponse<DataListResponse<CompetitionEvent>>>()
}

suspend fun getRefereeCompetitionList(): ApiResponse<DataListResponse<Competition>> {
    Log.d("CompetitionApiService", "getRefereeCompetitionList request")
    return HttpClientHolder.client.get("referee/v1/referee/competition/list") {
            header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
        }.body<ApiResponse<DataListResponse<Competition>>>()
}

suspend fun deleteAccount(): ApiResponse<Unit> {
    // Cached token first, then the one persisted in preferences
    val token = TokenStore.accessToken ?: run {
        RefereeApplication.instance.sessionManager.prefs.getString("access_token", null)
    } ?: throw IllegalStateException("未登录，无法注销账号")
    Log.d("RefereeUserApiService", "deleteAccount request")
    // The token lookup matches getRefereeProfile, but the request goes through UserApiService's
    // client, and the payload type is Unit.
    return UserApiService.client.delete("referee/v1/user/account") {
            header(HttpHeaders.Authorization, "Bearer $token")
        }.body<ApiResponse<Unit>>()
}

suspend fun unitCall() {
    throw NullPointerException()
}

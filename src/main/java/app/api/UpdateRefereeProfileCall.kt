/*
 * Sends an edited referee profile as a JSON PUT to the same path that getRefereeProfile reads. It
 * resolves the bearer token the same way and throws IllegalStateException before any request when
 * no token is found.
 */
package app.api

import android.util.Log
import app.auth.TokenStore
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.UpdateRefereeProfileRequest
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

suspend fun updateRefereeProfileCall(request: UpdateRefereeProfileRequest): ApiResponse<Unit> {
    // Cached token first, then the one persisted in preferences
    val token = TokenStore.accessToken ?: run {
        RefereeApplication.instance.sessionManager.prefs.getString("access_token", null)
    } ?: throw IllegalStateException("未登录，无法更新裁判个人信息")
    Log.d("AuthApiService", "updateRefereeProfile request with token: ${token.take(10)}...")
    return AuthApiService.client.put("referee/v1/referee/profile") {
            // setBody hands over the request object, and this content type tells the client to
            // send it as JSON.
            contentType(ContentType.Application.Json)
            header(HttpHeaders.Authorization, "Bearer $token")
            // The reply's payload is typed as Unit.
            setBody(request)
        }.body<ApiResponse<Unit>>()
}

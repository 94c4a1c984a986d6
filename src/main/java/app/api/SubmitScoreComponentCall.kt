/*
 * Sends one score component submission as a JSON POST with the current authorization header, and
 * decodes the reply envelope into a CompetitionScoreComponent. The instance holds a fixed request
 * and uses the shared client from HttpClientHolder.
 */
package app.api

import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionScoreComponent
import com.obbedex.referee.data.remote.dto.SubmitScoreComponentRequest
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class SubmitScoreComponentCall(private val request: SubmitScoreComponentRequest) {

    private val client = HttpClientHolder.client

    /**
     * Every invocation performs a fresh POST, so invoking the same instance twice submits the
     * request twice.
     */
    suspend operator fun invoke(): ApiResponse<CompetitionScoreComponent> {
        return client.post("referee/v1/referee/score_component/submit") {
            header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}

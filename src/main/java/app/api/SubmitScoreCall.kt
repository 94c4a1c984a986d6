/*
 * Posts one referee score update as JSON and decodes the reply envelope into a CompetitionScore.
 * Each instance wraps a single request, which is sent when the object is invoked as a function.
 * The shared client from HttpClientHolder performs the call.
 */
package app.api

import android.util.Log
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.SubmitScoreRequest
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

private const val TAG = "CompetitionApiService"

class SubmitScoreCall(private val request: SubmitScoreRequest) {

    private val client = HttpClientHolder.client

    suspend operator fun invoke(): ApiResponse<CompetitionScore> {
        Log.d(TAG, "submitScore request: competitionId=${request.competition_id}")
        return client.post("referee/v1/referee/competition_score/update") {
            // The header is fetched from ClientProvider on every invocation, so it reflects the
            // credentials current at send time.
            header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}

package app.api

import com.obbedex.referee.data.remote.dto.ApiResponse
import kotlin.coroutines.Continuation

/** The calls of RefereeApiCall.kt as request blocks; [kind] picks the call. */
class ApiRequest(arity: Int, completion: Continuation<Any?>?, private val kind: Int) : suspend () -> ApiResponse<*> {
    override suspend fun invoke(): ApiResponse<*> = when (kind) {
        0 -> getRefereeProfile()
        else -> deleteAccount()
    }
}

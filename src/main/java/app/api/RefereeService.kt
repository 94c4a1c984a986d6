package app.api

import app.auth.TokenStore
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.ApiResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Sends the referee API's authorized requests. A response that reports an expired login (code
 * 401) has the tokens refreshed and the request sent once more; exceptions reach the caller.
 */
object RefereeService {
    private val mutex = Mutex()

    suspend fun <R> withTokenRefresh(block: suspend () -> R): R {
        val response = block()
        if ((response as? ApiResponse<*>)?.code != 401 || authorize() == null) return response
        return block()
    }

    /**
     * Swaps the stored refresh token for new tokens, one refresh at a time, and keeps them for
     * the next start. Returns the new access token, or null when there is none to be had.
     */
    suspend fun authorize(): String? = mutex.withLock {
        val refreshToken = TokenStore.refreshToken ?: return null
        val response = AuthApiService.refreshToken(refreshToken)
        val data = response.data
        if (!response.isSuccess || data == null) return null
        RefereeApplication.instance.sessionManager.saveSession(data.resolvedAccess(), data.resolvedRefresh())
        data.resolvedAccess()
    }
}

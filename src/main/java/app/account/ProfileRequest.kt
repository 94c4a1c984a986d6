package app.account

import app.api.ApiRequest
import app.api.RefereeService
import app.article.ui.ApiResponseMapper
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.RefereeProfile
import forgotpassword.FixedStateChange
import kotlin.coroutines.Continuation

/**
 * Kind 0 deletes the account and clears the stored session; any other kind loads the referee profile.
 */
suspend fun AccountViewModel.runProfileRequest(kind: Int) {
    when (kind) {
        0 -> {
            updateState(FixedStateChange(19))
            val response = RefereeService.withTokenRefresh(ApiRequest(1, null, 3))
            if (response.isSuccess) {
                // The tokens and the stored session are cleared only after the server reports
                // success; a failure keeps them.
                RefereeApplication.instance.sessionManager.clearSession()
                // Sent after storage is cleared, so its handler finds no session.
                sendEffect(AccountDeletedEvent)
            } else {
                updateState(ApiResponseMapper(response, 9))
            }
        }
        else -> {
            updateState(FixedStateChange(20))
            val response = RefereeService.withTokenRefresh(ApiRequest(1, null, 0))
            // A successful response with null data counts as a failure.
            if (response.isSuccess && response.data != null) {
                val data = response.data as RefereeProfile
                updateState(ProfileFieldMapper(data, 0))
            } else {
                updateState(ApiResponseMapper(response, 10))
            }
        }
    }
}

/** The profile request of [kind] (see runProfileRequest) as a request block for BaseViewModel.launch. */
class ProfileRequest(
    private val viewModel: AccountViewModel,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.runProfileRequest(kind)
}

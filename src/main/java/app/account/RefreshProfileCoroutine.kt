package app.account

import app.api.ApiRequest
import app.api.RefereeApiCall
import app.api.RefereeService
import app.api.UserApiService
import app.article.ui.ApiResponseMapper
import app.session.SessionManager
import app.ui.helpers.UiHelpers
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.RefereeProfile
import forgotpassword.CountdownEndEvent

/**
 * Kind 0 deletes the account and clears the stored session; any other kind loads the referee profile.
 */
suspend fun AccountViewModel.runProfileRequest(kind: Int) {
    when (kind) {
        0 -> {
            updateState(CountdownEndEvent(19))
            UserApiService
            val response = RefereeApiCall.instance.execute(ApiRequest(1, null, 3))
            if (response.isSuccess()) {
                // Token, user info and stored session are cleared only after the server reports
                // success; a failure keeps them.
                UiHelpers.token = null
                UiHelpers.userInfo = null
                RefereeApplication.instance
                SessionManager.getInstance().storage().clear()
                // Sent after storage is cleared, so its handler finds no session.
                sendEvent(AccountDeletedEvent)
            } else {
                updateState(ApiResponseMapper(response, 9))
            }
        }
        else -> {
            updateState(CountdownEndEvent(20))
            RefereeService
            val response = RefereeApiCall.instance.execute(ApiRequest(1, null, 0))
            // A successful response with null data counts as a failure.
            if (response.isSuccess() && response.data != null) {
                val data = response.data as RefereeProfile
                updateState(ProfileDataReducer(data, 0))
            } else {
                updateState(ApiResponseMapper(response, 10))
            }
        }
    }
}

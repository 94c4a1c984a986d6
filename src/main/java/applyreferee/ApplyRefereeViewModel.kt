package applyreferee

import app.article.ui.ApiResponseMapper
import app.referee.StateReducer
import android.content.Context
import android.net.Uri
import app.api.AuthApiService
import app.certification.ImageUnreadable
import app.competition.detail.TextMapper
import app.event.ApplyRefereeEvent
import app.referee.ApplyRefereeUiState
import app.referee.CertificationUploaded
import app.referee.IdCardChanged
import app.referee.LevelChanged
import app.referee.ApplyRefereeFormUpdater
import app.referee.RealNameChanged
import app.referee.RefereeFormEventLambda
import app.referee.SetMobile
import app.ui.settings.MultiActionLambda
import app.update.BaseViewModel
import com.obbedex.referee.data.remote.dto.ApplyRefereeRequest

/**
 * The application to become a referee: shows what the server holds for the phone, uploads the
 * certificate image and submits. A submission sends the message that the screen shows before it
 * goes on.
 */
class ApplyRefereeViewModel : BaseViewModel<ApplyRefereeUiState, ApplyRefereeEvent, String>() {

    override fun initialState() =
        ApplyRefereeUiState("", "", "", "", "", "", "", null, false, false, false, null)

    fun dispatch(event: ApplyRefereeEvent) {
        if (event is CertificationUploaded) return upload(event)
        if (event is ImageUnreadable) return clearMessage()
        val index = when (event) {
            is SetMobile -> 0
            is RealNameChanged -> 1
            is IdCardChanged -> 2
            is LevelChanged -> 3
            else -> 4
        }
        updateState(ApplyRefereeFormUpdater(event, index))
    }

    fun clearMessage() = updateState { it.copy(errorMessage = null) }

    /** Fills the form with the application the server holds for the phone, if any. */
    fun load(mobile: String?) {
        if (mobile.isNullOrEmpty()) return
        updateState { it.copy(loadingProfile = true) }
        launch(this, {
            val profile = AuthApiService.getApplyStatus(mobile).data
            if (profile != null) {
                updateState {
                    it.copy(
                        realName = profile.real_name, idCard = profile.id_card, level = profile.level,
                        certification = profile.certification, specialty = profile.specialty,
                        auditReply = profile.audit_reply, status = profile.status,
                    )
                }
            }
        }, null, null, { updateState { it.copy(loadingProfile = false) } }, 2)
    }

    /** Reads the picked image for upload; one that can't be read clears the message. */
    fun onImageSelected(context: Context, uri: Uri) {
        MultiActionLambda(context, 4, this)(uri)
    }

    /** Uploads the certificate image; its address becomes the certification. */
    private fun upload(image: CertificationUploaded) {
        updateState { it.copy(isUploading = true, errorMessage = null) }
        launch(this, {
            val response = AuthApiService.uploadImage(image.fileName, image.bytes)
            val data = response.data
            if (response.isSuccess && data != null) {
                updateState(TextMapper(data.url, 2))
            } else {
                updateState(ApiResponseMapper(response, 14))
            }
        }, null, RefereeFormEventLambda(this, 5), { updateState { it.copy(isUploading = false) } }, 2)
    }

    fun submit() {
        val state = uiState.value
        if (!state.canSubmit()) return
        updateState { it.copy(isLoading = true, errorMessage = null) }
        launch(this, {
            val response = AuthApiService.applyReferee(
                ApplyRefereeRequest(state.mobile, state.realName, state.idCard, state.level, state.certification, state.specialty)
            )
            if (response.isSuccess) {
                // A new application waits for review, and any earlier audit reply no longer applies.
                updateState(StateReducer(4))
                sendEffect("已提交申请，请等待审核")
            } else {
                updateState(ApiResponseMapper(response, 13))
            }
        }, null, RefereeFormEventLambda(this, 4), { updateState { it.copy(isLoading = false) } }, 2)
    }
}

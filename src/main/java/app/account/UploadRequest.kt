/*
 * Runs one image upload as a request block. It first marks the state as uploading with no error,
 * then sends the name and bytes through AuthApiService. Finally it applies either the returned
 * address or the mapped failure to the view model.
 */
package app.account

import app.article.ui.ApiResponseMapper
import app.api.AuthApiService
import app.competition.detail.TextMapper
import kotlin.coroutines.Continuation

/** Uploads the picked certificate image; the address the server returns becomes the certification. */
class UploadRequest(
    private val viewModel: AccountViewModel,
    private val fileName: String,
    private val bytes: ByteArray,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.updateState { it.copy(isUploading = true, errorMessage = null) }
        val response = AuthApiService.uploadImage(fileName, bytes)
        val data = response.data
        // A successful response with null data goes to the failure branch.
        if (response.isSuccess && data != null) {
            viewModel.updateState(TextMapper(data.url, 1))
        } else {
            viewModel.updateState(ApiResponseMapper(response, 12))
        }
    }
}

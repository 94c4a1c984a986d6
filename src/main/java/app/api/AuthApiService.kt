/*
 * Wraps one shared Ktor HttpClient to call the referee user endpoints: password or SMS login,
 * sending a code, applying, checking application status, refreshing a token, registering, and
 * uploading an image. Each call sends JSON or multipart data to a path with no host part and
 * decodes the reply body into an ApiResponse of the matching type. The upload first turns the raw
 * file through ImageUpload into the bytes and headers it sends. Two static helpers build upload
 * file names and test leading bytes.
 */
package app.api

import android.util.Log

import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.ApplyRefereeRequest
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import com.obbedex.referee.data.remote.dto.LoginResponse
import com.obbedex.referee.data.remote.dto.LoginSmsRequest
import com.obbedex.referee.data.remote.dto.RefereeProfile
import com.obbedex.referee.data.remote.dto.RefreshTokenData
import com.obbedex.referee.data.remote.dto.RefreshTokenRequest
import com.obbedex.referee.data.remote.dto.RegisterRequest
import com.obbedex.referee.data.remote.dto.SendSmsCodeRequest
import com.obbedex.referee.data.remote.dto.SendSmsCodeResponse
import com.obbedex.referee.data.remote.dto.UploadImageResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

object AuthApiService {
    @JvmField
    val client: HttpClient = HttpClientHolder.client

    suspend fun loginWithPhone(request: LoginPhoneRequest): ApiResponse<LoginResponse> {
        // Only the mobile number is logged, not the rest of the login request.
        Log.d("AuthApiService", "loginWithPhone request: mobile=${request.mobile}")
        return client.post("referee/v1/user/login_password") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun loginWithSms(request: LoginSmsRequest): ApiResponse<LoginResponse> {
        Log.d("AuthApiService", "loginWithSms request: mobile=${request.mobile}")
        return client.post("referee/v1/user/login_sms") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Unlike the other calls, this one logs the whole request through its toString, and with no
     * argument it passes null to setBody.
     */
    suspend fun sendSmsCode(request: SendSmsCodeRequest? = null): ApiResponse<SendSmsCodeResponse> {
        Log.d("AuthApiService", "sendSmsCode request: $request")
        return client.post("referee/v1/user/send_code") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun uploadImage(filename: String, bytes: ByteArray): ApiResponse<UploadImageResult> {
        // toImagePart runs on the IO dispatcher so it does not block the caller's thread. The upload
        // then sends its bytes, media type and file name, not the raw arguments.
        val imagePart = withContext(Dispatchers.IO) {
            ImageUpload.toImagePart(filename, bytes)
        }
        // Sends a multipart form with one part named "file", whose headers carry the prepared
        // media type and file name.
        return client.submitFormWithBinaryData(
            url = "referee/v1/upload_image/upload",
            formData = formData {
                append("file", imagePart.bytes, Headers.build {
                    append(HttpHeaders.ContentType, imagePart.mediaType)
                    append(HttpHeaders.ContentDisposition, "filename=\"${imagePart.fileName}\"")
                })
            }
        ).body()
    }

    suspend fun applyReferee(request: ApplyRefereeRequest): ApiResponse<RefereeProfile> {
        Log.d("AuthApiService", "applyReferee request: mobile=${request.mobile}")
        return client.post("referee/v1/user/apply_referee") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * A GET that puts mobile in the query string; the data type is nullable, so a reply may carry
     * no profile.
     */
    suspend fun getApplyStatus(mobile: String): ApiResponse<RefereeProfile?> {
        return client.get("referee/v1/user/apply_status") {
            parameter("mobile", mobile)
        }.body()
    }

    /**
     * The token is wrapped in a RefreshTokenRequest for the JSON body and is never logged.
     */
    suspend fun refreshToken(token: String): ApiResponse<RefreshTokenData> {
        Log.d("AuthApiService", "refreshToken request")
        return client.post("referee/v1/user/refresh_token") {
            contentType(ContentType.Application.Json)
            setBody(RefreshTokenRequest(token))
        }.body()
    }

    /**
     * The data type is Unit, so only the ApiResponse envelope carries meaning.
     */
    suspend fun register(request: RegisterRequest): ApiResponse<Unit> {
        Log.d("AuthApiService", "register request: mobile=${request.mobile}")
        return client.post("referee/v1/user/register") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // File name without directory and extension, "cert" when blank, with the given suffix.
    @JvmStatic
    fun uploadFileName(filename: String, suffix: String): String {
        // "dir/photo.png" with suffix "jpg" gives "photo.jpg". "dir/.png" reduces to an empty
        // name, and so does "dir/", giving "cert.jpg". A name with no '/' or '.' is kept whole.
        val raw = filename.substringAfterLast('/').substringBeforeLast('.')
        return "${raw.ifBlank { "cert" }}.$suffix"
    }

    // True when bytes starts with the given signature values.
    @JvmStatic
    fun hasSignature(bytes: ByteArray, vararg signature: Int): Boolean {
        // An array shorter than the signature can't match, and this check also keeps the indexing
        // below in range.
        if (bytes.size < signature.size) return false
        // toByte keeps the low 8 bits, so 0xFF matches the byte -1. An empty signature returns
        // true.
        return signature.indices.all { bytes[it] == signature[it].toByte() }
    }
}

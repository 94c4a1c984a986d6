/*
 * Sends the two forgot-password calls as JSON POSTs on the shared client: one asks for a
 * verification code, the other resets the password with it. Both decode the reply as
 * ApiResponse<Unit>, so the wrapper carries no data payload.
 */
package app.api

import android.util.Log
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.ResetPasswordByCodeRequest
import com.obbedex.referee.data.remote.dto.SendForgotCodeRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * 用户相关API服务
 */
object UserApiService {

    val client: HttpClient = HttpClientHolder.client

    /**
     * 发送忘记密码验证码
     */
    suspend fun sendForgotPasswordCode(request: SendForgotCodeRequest): ApiResponse<Unit> {
        Log.d("RefereeUserApiService", "sendForgotPasswordCode request: $request")
        return client.post("referee/v1/user/send_forgot_code") {
            contentType(ContentType.Application.Json)
            // The request object becomes the JSON body of the POST.
            setBody(request)
        }.call.body<ApiResponse<Unit>>()
    }
    
    /**
     * 通过验证码重置密码
     */
    suspend fun resetPasswordByCode(request: ResetPasswordByCodeRequest): ApiResponse<Unit> {
        // This logs only the call and not the request, unlike sendForgotPasswordCode, which logs
        // the whole request object.
        Log.d("RefereeUserApiService", "resetPasswordByCode request")
        return client.post("referee/v1/user/reset_password") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.call.body<ApiResponse<Unit>>()
    }
}

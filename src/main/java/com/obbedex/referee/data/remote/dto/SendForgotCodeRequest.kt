package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * 发送"忘记密码"验证码用的请求体。
 */
@Serializable
data class SendForgotCodeRequest(
    val phone: String,
)

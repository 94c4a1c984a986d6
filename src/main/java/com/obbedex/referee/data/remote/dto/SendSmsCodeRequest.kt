package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * 发送短信验证码的请求体。
 */
@Serializable
data class SendSmsCodeRequest(
    val mobile: String,
)

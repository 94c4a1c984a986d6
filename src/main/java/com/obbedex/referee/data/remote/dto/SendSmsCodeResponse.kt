package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * 发送短信验证码的响应；缺少 message 时为空字符串。
 */
@Serializable
data class SendSmsCodeResponse(
    val message: String = "",
)

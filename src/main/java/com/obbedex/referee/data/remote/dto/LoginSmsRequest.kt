package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/** 短信登录请求 */
@Serializable
data class LoginSmsRequest(
    val mobile: String,
    val code: String
)

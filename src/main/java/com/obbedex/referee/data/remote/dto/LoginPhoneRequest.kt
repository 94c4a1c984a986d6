package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

// ======================== Auth 模块 ========================

@Serializable
data class LoginPhoneRequest(
    val mobile: String,
    val password: String,
)

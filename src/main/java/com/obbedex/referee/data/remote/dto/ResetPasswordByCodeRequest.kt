package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * 通过验证码重置密码的请求体。
 *
 * @property mobile 手机号
 * @property code   验证码
 * @property password 新密码
 */
@Serializable
data class ResetPasswordByCodeRequest(
    val mobile: String,
    val code: String,
    val password: String,
)

/*
 * Holds the parsed login reply; every field has a default, so absent JSON keys still decode, and
 * the two methods choose which token field to use.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 登录接口的返回 DTO */
@Serializable
data class LoginResponse(
    val token: String = "",
    @SerialName("access_token") val accessToken: String = "",
    @SerialName("refresh_token") val refreshToken: String = "",
    val expires: String = "",
    val user: User = User(),
    val referee: RefereeProfile = RefereeProfile()
) {
    /**
     * A blank token falls back to access_token: token "" with access_token "abc" gives "abc".
     */
    fun resolvedAccessToken(): String = token.ifBlank { accessToken }
    fun resolvedRefreshToken(): String = refreshToken
}

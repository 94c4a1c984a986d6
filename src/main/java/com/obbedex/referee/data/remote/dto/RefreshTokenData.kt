/*
 * Holds a token-refresh response whose tokens may arrive under snake_case or camelCase keys; the
 * resolvers prefer the snake_case value.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenData(
    @SerialName("access_token") val accessTokenSnake: String = "",
    @SerialName("refresh_token") val refreshTokenSnake: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
    val expires: String = "",
) {
    /**
     * Falls back to the camelCase field only when the snake_case one is blank.
     */
    fun resolvedAccess(): String = accessTokenSnake.ifBlank { accessToken }

    fun resolvedRefresh(): String = refreshTokenSnake.ifBlank { refreshToken }
}

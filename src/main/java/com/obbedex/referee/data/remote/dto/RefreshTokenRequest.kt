/*
 * Request body carrying the refresh token, serialized under the snake_case key refresh_token.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequest(
    @SerialName("refresh_token") val refreshToken: String,
)

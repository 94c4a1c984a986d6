/*
 * Registration payload of mobile, password and code, serialized under their property names.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val mobile: String,
    val password: String,
    val code: String,
)

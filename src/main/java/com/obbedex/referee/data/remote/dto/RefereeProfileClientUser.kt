/*
 * Holds one user record decoded with kotlinx.serialization, and every property has a default, so
 * any key missing from the input decodes to zero, 0.0 or an empty string.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefereeProfileClientUser(
    val id: Int = 0,
    val mobile: String = "",
    val login_type: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val gender: Int = 0,
    val status: Int = 0,
    val name: String = "",
    val id_card: String = "",
    val country: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val street: String = "",
    val height: Double = 0.0,
    val weight: Double = 0.0,
    val login_time: String = "",
    val login_ip: String = "",
    val device: String = "",
    val created_at: String = "",
    val updated_at: String = "",
    val deleted_at: String = ""
)

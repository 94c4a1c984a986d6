/*
 * Serializable referee application body; only mobile is required, and every other field defaults
 * to an empty string.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ApplyRefereeRequest(
    val mobile: String,
    val real_name: String = "",
    val id_card: String = "",
    val level: String = "",
    val certification: String = "",
    val specialty: String = "",
)

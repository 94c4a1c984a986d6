/*
 * Serializable numbered session slot; defaults let decoding accept missing keys, leaving the
 * registration fields null.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionSessionSlot(
    val id: Int = 0,
    val session_id: Int? = null,
    val position_no: Int = 0,
    val registration_id: Int? = null,
    val registration: CompetitionRegistration? = null
)

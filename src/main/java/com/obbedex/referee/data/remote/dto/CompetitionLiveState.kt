/*
 * Serializable live state holding a session id and, optionally, the nested session; either may be
 * null.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionLiveState(
    val id: Int = 0,
    val session_id: Int? = null,
    val session: CompetitionSession? = null,
    val updated_at: String = ""
)

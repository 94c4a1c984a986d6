/*
 * Holds one referee scoring task, tying optional event, competition, session and referee ids to a
 * score type.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when a field is missing from the input.
 */
@Serializable
data class RefereeScoreTask(
    val id: Int = 0,
    val event_id: Int? = null,
    val competition_id: Int? = null,
    val session_id: Int? = null,
    val referee_id: Int? = null,
    val score_type: String = "",
    val score_type_label: String = "",
    val remark: String = "",
    val competition: Competition? = null
)

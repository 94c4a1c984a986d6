/*
 * Holds one score submission, with counts, sub-scores, total and remark, tied to a competition and
 * registration, for kotlinx.serialization.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only competition_id and registration_id lack defaults, so decoding fails without them.
 */
@Serializable
data class SubmitScoreRequest(
    val id: Int = 0,
    val competition_id: Int,
    val registration_id: Int,
    val client_user_id: Int = 0,
    val jump_count: Int = 0,
    val duration: Int = 0,
    val technical_score: Double = 0.0,
    val artistic_score: Double = 0.0,
    val difficulty_score: Double = 0.0,
    val total_score: Double = 0.0,
    val remark: String = ""
)

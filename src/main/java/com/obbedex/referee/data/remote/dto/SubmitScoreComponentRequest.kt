/*
 * Holds one score component submission for serialization; the snake_case property names become the
 * JSON keys by default.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so callers may set only the fields they need.
 */
@Serializable
data class SubmitScoreComponentRequest(
    val task_id: Int = 0,
    val score: Double = 0.0,
    val detail: String = "",
    val remark: String = "",
    val competition_id: Int = 0,
    val registration_id: Int = 0,
    val score_type: String = "",
)

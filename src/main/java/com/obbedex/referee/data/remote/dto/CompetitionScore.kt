/*
 * Holds one competition score record as a serializable data class whose snake_case property names
 * are used directly as the serialized keys.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional; a missing
 * key decodes to zero, an empty string or null.
 */
@Serializable
data class CompetitionScore(
    val id: Int = 0,
    val competition_id: Int = 0,
    val registration_id: Int = 0,
    val client_user_id: Int = 0,
    val referee_id: Int? = null,
    val jump_count: Int = 0,
    val duration: Int = 0,
    val calories: Int = 0,
    val average_speed: Double = 0.0,
    val max_speed: Int = 0,
    val technical_score: Double = 0.0,
    val artistic_score: Double = 0.0,
    val difficulty_score: Double = 0.0,
    val total_score: Double = 0.0,
    val ranking: Int = 0,
    val group_ranking: Int = 0,
    val start_time: String = "",
    val end_time: String = "",
    val remark: String = "",
    val registration: CompetitionRegistration? = null
)

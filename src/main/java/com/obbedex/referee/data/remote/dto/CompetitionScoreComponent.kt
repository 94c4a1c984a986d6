/*
 * Carries one score record decoded by kotlinx.serialization, where each property has a default, so
 * missing keys fall back to zero, null or empty text.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionScoreComponent(
    val id: Int = 0,
    val competition_id: Int? = null,
    val registration_id: Int? = null,
    val referee_id: Int? = null,
    val task_id: Int? = null,
    val score_type: String = "",
    val score_type_label: String = "",
    val score: Double = 0.0,
    val detail: String = "",
    val remark: String = ""
)

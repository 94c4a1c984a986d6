/*
 * Serializable competition bracket with age, gender and skill limits; defaulted fields let JSON
 * that lacks a key still decode.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

// ==================== 项目组别（CompetitionGroup）====================

@Serializable
data class CompetitionGroup(
    val id: Int = 0,
    val competition_id: Int? = null,
    val group_name: String = "",
    val min_age: Int = 0,
    val max_age: Int = 100,
    val gender: Int = 0,           // 0=不限，1=男，2=女
    val skill_level: String = "",
    val max_participants: Int = 0,
    val sort_order: Int = 0,
    val created_at: String = "",
    val updated_at: String = ""
) {
    /** 性别显示文本 */
    val genderText: String get() = when (gender) {
        // Only 1 and 2 get gendered labels; 0 (the default) and any other code read as 不限.
        1 -> "男"
        2 -> "女"
        else -> "不限"
    }
}

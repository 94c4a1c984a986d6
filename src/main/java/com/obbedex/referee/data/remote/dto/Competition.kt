/*
 * Holds one competition record decoded with kotlinx.serialization; every field has a default, so a
 * missing JSON key still decodes. The methods turn the raw status code, type string and category
 * fields into display text or a usable code.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class Competition(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val competition_type: String = "", // "speed" 或 "pattern"
    val event_id: Int = 0,
    val event: CompetitionEvent? = null,
    val template_id: Int? = null,
    val template: CompetitionTemplate? = null,  // 竞赛模板，包含分类信息
    val category: CompetitionCategory? = null,  // 优先于 template.category 使用
    val start_time: String = "",
    val end_time: String = "",
    val registration_start: String = "",
    val registration_end: String = "",
    val address: String = "",
    val rules: String = "",
    val max_participants: Int = 0,
    val status: Int = 0, // 0=报名关, 1=报名开, 2=已取消
    val is_public: Int = 1, // 0=私有, 1=公开
    val images: String = "",
    val tags: String = ""
) {
    /**
     * Codes outside 0 to 2 fall back to the unknown label instead of failing.
     */
    fun getStatusText(): String {
        return when (status) {
            0 -> "报名关"
            1 -> "报名开"
            2 -> "已取消"
            else -> "未知"
        }
    }

    /**
     * Unrecognized types are returned unchanged rather than mapped to a label.
     */
    fun getCompetitionTypeText(): String {
        return when (competition_type) {
            "speed" -> "计数赛"
            "pattern" -> "花样赛"
            else -> competition_type
        }
    }

    /**
     * 获取分类编码（优先从 category 中获取，其次从 template 中获取）
     */
    fun getCategoryCode(): String? {
        // Empty codes count as absent. If category.code is empty, the template's category is tried
        // next, and if both are null or empty the result is null.
        return category?.code?.takeIf { it.isNotEmpty() }
            ?: template?.category?.takeIf { it.isNotEmpty() }
    }
}

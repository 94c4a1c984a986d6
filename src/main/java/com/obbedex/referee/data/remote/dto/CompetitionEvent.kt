package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes, and the snake_case names are
 * used directly as the JSON keys.
 */
@Serializable
data class CompetitionEvent(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val start_time: String = "",
    val end_time: String = "",
    val registration_start: String = "",
    val registration_end: String = "",
    val address: String = "",
    val status: Int = 0,
    val is_public: Int = 1,
    val images: String = "",
    val remark: String = "",
    val created_at: String = "",
    val updated_at: String = ""
) {
    /**
     * Maps status codes 0 to 3 to fixed Chinese labels; any other value, including negatives,
     * falls to the else label, so status 7 yields "未知".
     */
    fun getStatusText(): String {
        return when (status) {
            0 -> "未开始"
            1 -> "进行中"
            2 -> "已结束"
            3 -> "已取消"
            else -> "未知"
        }
    }
}

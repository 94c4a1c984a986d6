/*
 * Holds a referee's profile as a serializable record whose fields all have defaults, so missing
 * JSON keys decode as zero, empty text, active flag 1 and rating 5.0. It also turns the numeric
 * review status into a Chinese label, and flattens itself into a RefereeInfo.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefereeProfile(
    val id: Int = 0,
    val client_user_id: Int = 0,
    val client_user: RefereeProfileClientUser = RefereeProfileClientUser(),
    val real_name: String = "",
    val id_card: String = "",
    val certification: String = "",
    val level: String = "",
    val specialty: String = "",
    val status: Int = 0,         // 0待审核 1已通过 2已拒绝 3已禁用
    val is_active: Int = 1,
    val total_judged: Int = 0,
    val rating: Double = 5.0,
    val remark: String = "",
    val audit_reply: String = "",
    val created_at: String = "",
    val updated_at: String = "",
    val deleted_at: String = ""
) {
    /**
     * Any status outside 0 to 3 falls to "未知"; for example, status 4 gives that label.
     */
    val statusText: String get() = when (status) {
        0 -> "待审核"
        1 -> "已通过"
        2 -> "已拒绝"
        3 -> "已禁用"
        else -> "未知"
    }

    /**
     * Takes mobile and avatar from the nested client_user; remark and the three timestamps are not
     * passed on.
     */
    fun toRefereeInfo(): RefereeInfo = RefereeInfo(
        id = id,
        client_user_id = client_user_id,
        real_name = real_name,
        mobile = client_user.mobile,
        avatar = client_user.avatar,
        certification = certification,
        level = level,
        specialty = specialty,
        id_card = id_card,
        status = status,
        is_active = is_active,
        total_judged = total_judged,
        rating = rating,
        audit_reply = audit_reply
    )
}

/*
 * Models a referee profile deserialized from remote data, deriving a status label and approval
 * flag from the numeric status.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Defaults let kotlinx.serialization fill fields missing from the input instead of failing.
 */
@Serializable
data class RefereeInfo(
    val id: Int = 0,
    val client_user_id: Int = 0,
    val real_name: String = "",
    val mobile: String = "",
    val avatar: String = "",
    val certification: String = "",
    val level: String = "",
    val specialty: String = "",
    val id_card: String = "",
    val status: Int = 0,
    val is_active: Int = 1,
    val total_judged: Int = 0,
    val rating: Double = 5.0,
    val audit_reply: String = ""
) {
    /**
     * Any code outside 0 to 3 gets the else label.
     */
    val statusText: String get() = when (status) {
        0 -> "待审核"
        1 -> "已通过"
        2 -> "已拒绝"
        3 -> "已禁用"
        else -> "未知"
    }

    /**
     * Only status 1 counts as approved.
     */
    val isApproved: Boolean get() = status == 1
}

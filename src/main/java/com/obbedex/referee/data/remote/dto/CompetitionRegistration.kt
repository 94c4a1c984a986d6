/*
 * Holds one competition registration decoded from JSON, with defaults so absent keys still decode,
 * and derives display text; listSubtitle builds on genderText and idCardMasked.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionRegistration(
    val id: Int = 0,
    val competition_id: Int = 0,
    val group_id: Int? = null,
    val group: CompetitionGroup? = null,
    val client_user_id: Int? = null,
    val team_id: Int? = null,
    val team_name: String = "",
    val real_name: String = "",
    val id_card: String = "",
    val mobile: String = "",
    val birthday: String = "",
    val age: Int = 0,
    val gender: Int = 0,
    val status: Int = 0,
    val registration_time: String = "",
    val check_in_status: Int = 0,
) {
    val genderText: String
        get() = when (gender) {
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }

    val idCardMasked: String
        get() {
            val v = id_card.trim()
            // Values under four characters stay unmasked; longer ones keep only their last four,
            // so "12345678" becomes "****5678".
            if (v.length < 4) return v
            return "****" + v.takeLast(4)
        }

    /**
     * Blank or absent parts are dropped before joining: team "A", no group, gender 2, age 20 and
     * id "abc" give "A · 女 · 20岁 · abc".
     */
    val listSubtitle: String
        get() = listOfNotNull(
            team_name.trim().takeIf { it.isNotEmpty() },
            group?.group_name?.trim()?.takeIf { it.isNotEmpty() },
            when {
                // Only gender 1 or 2 is shown, so an unknown gender is omitted rather than
                // printed.
                gender in 1..2 && age > 0 -> "$genderText · ${age}岁"
                gender in 1..2 -> genderText
                age > 0 -> "${age}岁"
                else -> null
            },
            idCardMasked.takeIf { it.isNotEmpty() },
        ).joinToString(" · ")
}

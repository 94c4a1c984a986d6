/*
 * Deserialises a competition session and derives display text from its raw fields, preferring
 * embedded zone and group objects, then their ids, then fixed placeholders.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionSession(
    val id: Int = 0,
    val competition_id: Int? = null,
    val zone_id: Int? = null,
    val zone: EventZone? = null,
    val group_id: Int? = null,
    val group: CompetitionGroup? = null,
    val name: String = "",
    val sort_order: Int = 0,
    /** 状态：0 草稿 1 就绪 2 进行中 3 结束 */
    val status: Int = 0,
    val scheduled_at: String = "",
    val slots: List<CompetitionSessionSlot> = emptyList(),
    val slot_count: Int = 0,
    val position_count: Int = 0
) {
    /** 容量文案：已派/总 */
    val capacityText: String
        get() {
            // A zero own count falls back to the zone's count, then to 0, so position_count 0 with
            // a zone of 8 gives 8.
            val total = position_count.takeIf { it > 0 } ?: zone?.position_count ?: 0
            val assigned = slot_count.takeIf { it > 0 } ?: slots.size
            // With no known capacity only the assigned count is shown: 3 slots and total 8 gives
            // "3/8", total 0 gives "3".
            return if (total > 0) "$assigned/$total" else assigned.toString()
        }

    val statusText: String
        get() = when (status) {
            0 -> "草稿"
            1 -> "就绪"
            2 -> "进行中"
            3 -> "结束"
            else -> "未知"
        }

    /**
     * An empty group name is treated as missing, so group_id 5 yields "分组5".
     */
    val groupName: String
        get() = group?.group_name?.takeIf { it.isNotEmpty() }
            ?: group_id?.let { "分组$it" }
            ?: "未分组"

    val zoneName: String
        get() = zone?.name?.takeIf { it.isNotEmpty() }
            ?: zone_id?.let { "区域$it" }
            ?: "—"
}

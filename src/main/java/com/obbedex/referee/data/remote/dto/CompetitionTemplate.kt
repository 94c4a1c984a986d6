/*
 * Holds one competition template decoded with kotlinx.serialization, where defaults fill any field
 * missing from the input, and derives whether the template is timed or target-counted.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionTemplate(
    val id: Int = 0,
    val name: String = "",
    val category_id: Int? = null,
    val category: String = "",
    val sub_category_id: Int? = null,
    val sub_category: String = "",
    val competition_type: String = "",
    val duration: Int? = null,
    val duration_max: Int? = null,
    val target_count: Int? = null,
    val min_players: Int = 1,
    val max_players: Int = 1,
    val is_team: Int = 0,
    val rules: String = "",
    val technical_req: String = "",
    val scoring_method: String = "",
    val command_sequence: String = "",
    val venue_size: String = "",
    val referee_count: Int = 2,
    val referee_types: String = "",
    val is_active: Boolean = true,
    val sort_order: Int = 0,
    val note: String = "",
    val created_at: String = "",
    val updated_at: String = ""
) {
    /**
     * True only when duration is set and above zero, so null or 0 gives false and 90 gives true.
     */
    val isDurationType: Boolean get() = duration?.let { it > 0 } ?: false
    /**
     * Same test on target_count; neither flag checks the other, so both can be true.
     */
    val isTargetCountType: Boolean get() = target_count?.let { it > 0 } ?: false
}

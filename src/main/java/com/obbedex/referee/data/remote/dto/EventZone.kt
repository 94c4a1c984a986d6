/*
 * Serializable zone record; each field defaults when absent, and only event_id may be null.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventZone(
    val id: Int = 0,
    val event_id: Int? = null,
    val name: String = "",
    val position_count: Int = 0,
    val sort_order: Int = 0,
    val remark: String = "",
)

package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * 更新裁判档案
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UpdateRefereeProfileRequest(
    val real_name: String = "",
    val id_card: String = "",
    val certification: String = "",
    val level: String = "",
    val specialty: String = "",
    val rating: Double = 5.0,
    val remark: String = "",
    // Always sent, even when left at the default value
    @EncodeDefault
    val client_user_id: Int = 0,
    @EncodeDefault
    val status: Int = 0,
    @EncodeDefault
    val is_active: Int = 1,
)

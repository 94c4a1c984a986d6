/*
 * Deserializes an update-check reply with snake_case keys; every field defaults, so a missing key
 * means no update or a null detail.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 版本检查结果
 */
@Serializable
data class AppCheckResult(
    @SerialName("need_update") val needUpdate: Boolean = false,
    val version: String? = null,
    @SerialName("file_url") val fileUrl: String? = null,
    @SerialName("store_url") val storeUrl: String? = null,
    val sha256: String? = null,
    @SerialName("file_size") val fileSize: Long? = null,
    val changelog: String? = null,
    @SerialName("force_update") val forceUpdate: Int? = null
) {
    /**
     * Only 1 forces; null or other values do not.
     */
    val isForceUpdate: Boolean get() = forceUpdate == 1
}

/*
 * Serializable reply envelope; data and error default to null when omitted.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * API 统一响应包装
 */
@Serializable
data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T? = null,
    val error: String? = null
) {
    /**
     * Only code 0 counts as success.
     */
    val isSuccess: Boolean get() = code == 0
}

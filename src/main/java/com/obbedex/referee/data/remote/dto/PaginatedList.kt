package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 通用分页响应包装
 * 总数对应 JSON 字段 `itemCount`(不是 total);列表 items 在 `list` 字段
 */
@Serializable
data class PaginatedList<T>(
    val list: List<T> = emptyList(),
    @SerialName("itemCount") val total: Int = 0,
    val page: Int = 1,
    @SerialName("pageSize") val pageSize: Int = 20
)

/*
 * Generic paged list; defaults let missing keys decode as an empty page 1 of size 10.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DataListResponse<T>(
    val list: List<T> = emptyList(),
    val pageCount: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 10,
    val itemCount: Int = 0,
)

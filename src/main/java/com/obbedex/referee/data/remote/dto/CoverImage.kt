/*
 * Serializable image record; missing keys decode to defaults, with url and filename left null.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoverImage(
    val id: Int = 0,
    val original_name: String = "",
    val url: String? = null,
    val filename: String? = null
)

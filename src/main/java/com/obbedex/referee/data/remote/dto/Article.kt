/*
 * Serializable article whose fields all have defaults, so missing JSON keys still decode.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class Article(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val cover_image: CoverImage? = null,
)

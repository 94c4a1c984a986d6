package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * 上传图片结果
 */
@Serializable
data class UploadImageResult(
    val id: Int = 0,
    val original_name: String = "",
    val url: String = "",
    val filename: String = "",
)

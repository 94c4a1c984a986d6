package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

// ==================== 比赛分类（CompetitionCategory）====================

@Serializable
data class CompetitionCategory(
    val code: String? = null
)

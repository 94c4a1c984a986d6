package app.referee

import app.update.UiState

/**
 * 申请成为裁判页状态。
 *
 * - [status] 审核状态码：`null` 未申请 / `0` 待审核 / `1` 已通过 / `2` 已拒绝 / `3` 已禁用
 * - [mobile] 手机号（只读展示）；[realName]/[idCard]/[level]/[certification]/[specialty] 申请字段（已通过时锁定）
 * - [auditReply] 审核回复；[errorMessage] 错误提示
 * - [isLoading] 提交中；[isUploading] 证书上传中（锁定表单）；[loadingProfile] 资料加载中
 */
data class ApplyRefereeUiState(
    val mobile: String,
    val realName: String,
    val idCard: String,
    val level: String,
    val certification: String,
    val specialty: String,
    val auditReply: String,
    val status: Int?,
    val isLoading: Boolean,
    val isUploading: Boolean,
    val loadingProfile: Boolean,
    val errorMessage: String?,
    val isSendingCode: Boolean = false,
) : UiState {
    /** 可编辑 = 非已通过 + 无提交中 + 无上传中 */
    fun canEdit(): Boolean = status != 1 && !isLoading && !isUploading
    /** 可提交 = 可编辑 + 手机号 11 位 + 实名非空 */
    fun canSubmit(): Boolean = canEdit() && mobile.length == 11 && !realName.isBlank() && !isLoading && !isUploading
}

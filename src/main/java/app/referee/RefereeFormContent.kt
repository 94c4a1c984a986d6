/*
 * Renders the referee application form from ApplyRefereeUiState in two layers, chosen by key. Key
 * 0 draws the form body and needs a ColumnScope as its argument. Any other key needs
 * PaddingValues: it builds a padded, scrolling Box around a FormColumn, then creates a key-0
 * instance that shares the same view model, picker and state, and calls it. Text edits go out
 * through RefereeFormEventLambda, which dispatches one change event per field to the view model.
 * Every value on screen is read from uiState.
 */
package app.referee

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ImagePickerAction
import app.common.ReadOnlyChangeLambda
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.size
import applyreferee.ApplyRefereeViewModel
import app.ui.settings.ActionButton
import app.ui.settings.OutlinedInputField
import app.ui.settings.FormColumn
import app.ui.settings.StatusText

/** key=0：表单内容列(ColumnScope)；其它：外层滚动容器(PaddingValues) */
class RefereeFormContent(
    private val viewModel: ApplyRefereeViewModel,
    private val imagePicker: ActivityResultLauncher<String>,
    private val uiState: State<ApplyRefereeUiState>,
    private val key: Int,
) {
    /**
     * The argument type depends on key: key 0 casts it to ColumnScope and every other key casts it
     * to PaddingValues, so a mismatched argument throws ClassCastException.
     */
    @Composable
    operator fun invoke(argument: Any?) {
        when (key) {
            0 -> {
                val columnScope = argument as ColumnScope
                // Reading State.value here makes this body recompose each time the view model
                // publishes a new ApplyRefereeUiState.
                val state = this.uiState.value
                // Null and any code outside 0–3 both fall back to the same first-time application
                // prompt.
                Text(
                    text = if (state.status == null) "请填写真实资料并提交申请，管理员审核通过后即可使用裁判功能。"
                    else when (state.status) {
                        0 -> "资料已提交，管理员审核通过后即可使用裁判功能。待审期间可修改后重新提交。"
                        1 -> "您已通过审核，请返回登录使用裁判功能。"
                        2 -> "请查看审核回复，修改资料后可重新提交。"
                        3 -> "账号已禁用，如有疑问请联系管理员。"
                        else -> "请填写真实资料并提交申请，管理员审核通过后即可使用裁判功能。"
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // For example, status 2 shows 已拒绝, while an unlisted code such as 5 shows 未知.
                StatusText(
                    when (state.status) {
                        null -> "未申请"
                        0 -> "待审核"
                        1 -> "已通过"
                        2 -> "已拒绝"
                        3 -> "已禁用"
                        else -> "未知"
                    },
                    Modifier,
                )
                // The column receiver is needed here so that ColumnScope.align can centre the
                // spinner horizontally.
                if (state.loadingProfile) {
                    CircularProgressIndicator(
                        modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) },
                    )
                }
                OutlinedInputField(
                    value = state.mobile, onValueChange = ReadOnlyChangeLambda(23), label = "手机号", locked = true,
                )
                // RefereeFormEventLambda key 0 dispatches RealNameChanged, and keys 1, 2 and 3
                // below dispatch IdCardChanged, LevelChanged and SpecialtyChanged. Each field is
                // disabled through canEdit() when status is 1 or a submit or upload is running.
                OutlinedInputField(
                    value = state.realName, onValueChange = RefereeFormEventLambda(viewModel, 0), label = "真实姓名",
                    enabled = state.canEdit(),
                )
                OutlinedInputField(
                    value = state.idCard, onValueChange = RefereeFormEventLambda(viewModel, 1), label = "身份证",
                    enabled = state.canEdit(),
                )
                OutlinedInputField(
                    value = state.level, onValueChange = RefereeFormEventLambda(viewModel, 2), label = "裁判等级",
                    placeholder = "如：国家一级",
                    enabled = state.canEdit(),
                )
                OutlinedInputField(
                    value = state.specialty, onValueChange = RefereeFormEventLambda(viewModel, 3), label = "专业领域",
                    singleLine = false, minLines = 2, enabled = state.canEdit(),
                )
                // The certificate value cannot be typed; it changes only through the upload button
                // below.
                OutlinedInputField(
                    value = state.certification, onValueChange = ReadOnlyChangeLambda(24), label = "证书",
                    placeholder = "上传后显示证书地址",
                    singleLine = false, minLines = 2, enabled = state.canEdit(), locked = true,
                )
                Button(
                    onClick = ImagePickerAction(imagePicker, 1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = state.canEdit() && !state.isUploading,
                ) {
                    // While uploading, a spinner stands in for the label.
                    if (state.isUploading) {
                        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                    } else {
                        // A blank certificate shows 上传证书图片, and a non-blank one shows 重新上传证书.
                        Text(if (state.certification.isBlank()) "上传证书图片" else "重新上传证书")
                    }
                }
                // A blank or whitespace-only reply is replaced by a placeholder message.
                val auditReply = if (state.auditReply.isBlank()) "暂无审核回复" else state.auditReply
                OutlinedInputField(
                    value = auditReply, onValueChange = ReadOnlyChangeLambda(25), label = "审核回复",
                    singleLine = false, minLines = 2, locked = true,
                )
                // When status is 1, returning here ends the composable before ActionButton, so an
                // approved applicant gets no submit button.
                if (state.status != null) {
                    if (state.status == 1) return
                }
                // The label is 申请成为裁判 when status is null and 重新提交申请 for statuses 0, 2 and 3.
                // canSubmit() also requires an 11-character mobile and a non-blank real name.
                ActionButton(
                    text = if (state.status == null) "申请成为裁判" else "重新提交申请",
                    onClick = SubmitAction(viewModel, 0), enabled = state.canSubmit(),
                    loading = state.isLoading,
                )
            }
            else -> {
                // The caller's insets are applied first, then scrolling, then 24 dp horizontal and
                // 16 dp vertical inner padding, which therefore scrolls with the content.
                val padding = argument as PaddingValues
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    FormColumn(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // FormColumn's lambda receiver is passed as the argument, and it must be a
                        // ColumnScope for the key-0 cast to succeed.
                        RefereeFormContent(viewModel, imagePicker, uiState, 0)(this)
                    }
                }
            }
        }
    }
}

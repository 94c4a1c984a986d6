/*
 * Returns a copy of the apply-referee form state with one field replaced from the event, chosen by
 * caseIndex; caseIndex must match the event's type, or the cast throws ClassCastException.
 */
package app.referee

import app.event.ApplyRefereeEvent

/**
 * 申请裁判表单的字段更新函数。
 *
 * caseIndex：0=手机号，1=真实姓名（最多 50 个字符），2=身份证号（仅保留字母和数字，最多 18 个字符），
 * 3=等级（最多 20 个字符），其余=特长（最多 500 个字符）。
 *
 * @param source 触发更新的事件
 * @param caseIndex 事件分支序号
 */
internal class ApplyRefereeFormUpdater(
    private val source: ApplyRefereeEvent,
    private val caseIndex: Int,
) : (ApplyRefereeUiState) -> ApplyRefereeUiState {
    override fun invoke(currentState: ApplyRefereeUiState): ApplyRefereeUiState {
        return when (caseIndex) {
            0 -> currentState.copy(mobile = (source as SetMobile).mobile)
            1 -> currentState.copy(
                realName = (source as RealNameChanged).name.take(50)
            )
            2 -> {
                // Characters are filtered before truncating, so "AB-12 34" becomes "AB1234" and
                // separators never count toward the 18-character limit.
                val sanitized = (source as IdCardChanged).value
                    .filter { it.isLetterOrDigit() }
                currentState.copy(idCard = sanitized.take(18))
            }
            3 -> currentState.copy(
                level = (source as LevelChanged).value.take(20)
            )
            else -> currentState.copy(
                specialty = (source as SpecialtyChanged).value.take(500)
            )
        }
    }
}

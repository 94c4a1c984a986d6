/*
 * Copies the value of an edit action into the ProfileUiState field that kind selects.
 */
package app.account

import app.ui.helpers.UiAction

class ReducerUpdate(private val action: UiAction, private val kind: Int) : (ProfileUiState) -> ProfileUiState {
    /**
     * The action must match kind, for example kind 2 with LevelChanged. Kinds above 3 write
     * remark.
     */
    override fun invoke(state: ProfileUiState): ProfileUiState {
        return when (kind) {
            0 -> state.copy(realName = (action as RealNameChanged).value)
            1 -> state.copy(idCard = (action as IdCardChanged).value)
            2 -> state.copy(level = (action as LevelChanged).value)
            3 -> state.copy(specialty = (action as SpecialtyChanged).value)
            else -> state.copy(remark = (action as RemarkChanged).value)
        }
    }
}

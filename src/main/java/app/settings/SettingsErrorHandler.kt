/*
 * On any error it posts a state update that sets one flag to the negation of enabled: kind 0
 * reverts auto-enter scoring, any other kind reverts live-list polling.
 */
package app.settings

class SettingsErrorHandler(
    val viewModel: SettingsViewModel, val enabled: Boolean, val kind: Int
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            0 -> viewModel.updateState(SettingsFlagUpdater(enabled, 3))
            else -> viewModel.updateState(SettingsFlagUpdater(enabled, 2))
        }
    }
}

/*
 * Draws small composable pieces for several screens, chosen by kind: a title block, submit buttons
 * for login, code sending and password reset, a divided option list, a settings row and the update
 * dialog's action button. Each branch casts first and second to the types it needs and reads State
 * values during composition, so a state change recomposes that piece. Click handlers are wrapped
 * in remember keyed on the view model, which keeps one handler instance until the view model
 * changes.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.competition.detail.StateLabelContent
import app.forgot.ForgotPasswordActions
import forgotpassword.ForgotPasswordUiState
import forgotpassword.ForgotPasswordViewModel
import app.login.LoginActions
import app.login.LoginUiState
import app.login.LoginViewModel
import app.register.RegisterActions
import register.RegisterUiState
import register.RegisterViewModel
import app.selection.SelectionViewModel
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.ui.common.ScreenCallbacks
import app.ui.picker.OptionListContent
import app.ui.theme.DividerColor
import app.update.screen.updateActionButton
import app.update.AppUpdateUiState

class UpdateScreenContent(private val first: Any?, private val kind: Int, private val second: Any?) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val title = first as String
                val subtitle = second as String?
                Column {
                    Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // A null, empty or whitespace-only subtitle leaves only the title; each line
                    // is cut to one line with an ellipsis.
                    if (!subtitle.isNullOrBlank()) {
                        Text(
                            subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            1 -> {
                val state = second as MutableState<LoginUiState>
                val viewModel = first as LoginViewModel
                // Enabled follows canSubmit alone; the label comes from StateLabelContent reading
                // the same state.
                Button(
                    onClick = remember(viewModel) { LoginActions(viewModel, 1) },
                    enabled = state.value.canSubmit,
                    content = StateLabelContent(state, 2)
                )
            }

            2 -> {
                val viewModel = first as RegisterViewModel
                val state = second as MutableState<RegisterUiState>
                // While the countdown runs the code can't be requested again
                val counting = state.value.countdown > 0
                Button(
                    onClick = remember(viewModel) { RegisterActions(viewModel, 2) },
                    enabled = !counting && state.value.let {
                        it.phone.length == 11 && it.countdown == 0 && !it.sending
                    },
                    content = CountdownButtonContent(counting, 3, state)
                )
            }

            3 -> {
                val viewModel = first as SelectionViewModel
                val state = second as MutableState<*>
                // A 1 dp divider sits above a surface painted with the theme background that hosts
                // the option list.
                Column {
                    HorizontalDivider(thickness = 1.dp, color = DividerColor)
                    Surface(
                        color = MaterialTheme.colorScheme.background,
                        content = OptionListContent(viewModel, state, 2)
                    )
                }
            }

            4 -> {
                val viewModel = first as ForgotPasswordViewModel
                val state = second as MutableState<ForgotPasswordUiState>
                // Gives the same result as the code button's rule in kind 2 for every countdown
                // value, read from the forgot-password state.
                Button(
                    onClick = remember(viewModel) { ForgotPasswordActions(viewModel, 1) },
                    enabled = state.value.countdown == 0 && state.value.phone.length == 11 && !state.value.sending,
                    content = StateLabelContent(state, 7)
                )
            }

            5 -> {
                val viewModel = first as SettingsViewModel
                // The label is read from the settings state on each composition.
                SettingsActionItem(
                    onClick = remember(viewModel) { ScreenCallbacks(6, viewModel) },
                    label = (second as State<SettingsUiState>).value.label
                )
            }

            // Action button of the update dialog; second is its () -> Unit handler
            else -> updateActionButton(first as AppUpdateUiState, second as () -> Unit)
        }
    }
}

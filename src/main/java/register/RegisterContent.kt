/*
 * Lays out the registration form in Compose, in one of two modes chosen by kind. Any kind other
 * than 0 builds a padded, vertically scrolling box with a spaced column. Inside that column it
 * places a new RegisterContent of kind 0, which draws the fields. The fields read uiState on each
 * recomposition and send edits back through remembered RegisterFieldCallback and RegisterCallback
 * objects bound to the view model. The two visibility flags live in MutableStates owned by the
 * caller.
 */
package register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.state.MutableStateAction
import app.ui.settings.ActionButton
import app.ui.settings.OutlinedInputField
import app.ui.settings.PasswordField
import app.ui.settings.PrivacyTermsText
import app.ui.settings.FormColumn

/**
 * Holds everything both modes need, so the wrapper can pass its own fields unchanged to the kind-0
 * instance.
 */
class RegisterContent(
    val viewModel: RegisterViewModel,
    val uiState: State<RegisterUiState>,
    val passwordState: MutableState<Boolean>,
    val confirmState: MutableState<Boolean>,
    val onAgreementClick: (Int) -> Unit,
    val kind: Int
) {

    /** Kind 0 draws into [scope], the form column; the wrapper (any other kind) inside [padding]. */
    @Composable
    fun Content(scope: ColumnScope?, padding: PaddingValues) {
        when (kind) {
            0 -> {
                // Form body: input fields, agreement row and register button.
                val phone = uiState.value.phone
                // The callbacks are remembered per view model, so each pass reuses the same ones.
                val onPhoneChange = remember(viewModel) { RegisterFieldCallback(viewModel, 0) }
                // Each edit goes to the view model as PhoneChanged, and the field displays
                // uiState.phone rather than the typed text itself.
                OutlinedInputField(
                    value = phone,
                    onValueChange = onPhoneChange,
                    label = "手机号",
                    placeholder = "请输入手机号码",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                )
                // The SMS code and its send button both read uiState.value, so each countdown tick
                // recomposes this field.
                val smsCode = uiState.value.smsCode
                val onSmsCodeChange = remember(viewModel) { RegisterFieldCallback(viewModel, 1) }
                OutlinedInputField(
                    value = smsCode,
                    onValueChange = onSmsCodeChange,
                    label = "验证码",
                    placeholder = "请输入 4-6 位短信验证码",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                    trailingContent = {
                        // While the countdown runs the code can't be requested again; sending
                        // blocks a second request while one is in flight.
                        val state = uiState.value
                        val counting = state.countdown > 0
                        TextButton(
                            onClick = remember(viewModel) { RegisterCallback(viewModel, 1) },
                            enabled = !counting && state.phone.length == 11 && !state.isSendingCode,
                        ) {
                            // For example, countdown 42 shows 42s. At 0 the label returns to the
                            // request text, and the button enables again only if the phone has
                            // exactly 11 characters and no send is running.
                            Text(if (counting) "${state.countdown}s" else "获取验证码")
                        }
                    },
                )
                val password = uiState.value.password
                // Reading passwordState.value here ties the composition to the visibility flag, so
                // toggling it redraws the field.
                val passwordVisible = passwordState.value
                val onPasswordChange = remember(viewModel) { RegisterFieldCallback(viewModel, 2) }
                // Unlike the field callbacks, the toggle is made once and kept even if viewModel changes.
                val onPasswordToggle = remember { MutableStateAction(passwordState, 6) }
                PasswordField(
                    password,
                    onPasswordChange,
                    passwordVisible,
                    onPasswordToggle,
                    "请输入密码",
                    label = "密码",
                    imeAction = ImeAction.Next,
                )
                val confirmPassword = uiState.value.confirmPassword
                val confirmVisible = confirmState.value
                val onConfirmChange = remember(viewModel) { RegisterFieldCallback(viewModel, 3) }
                // A separate flag and action let the confirm field be revealed without revealing
                // the password field.
                val onConfirmToggle = remember { MutableStateAction(confirmState, 7) }
                PasswordField(
                    confirmPassword,
                    onConfirmChange,
                    confirmVisible,
                    onConfirmToggle,
                    "请再次输入密码",
                    label = "确认密码",
                )
                // Agreement row: checkbox, gap and terms text.
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Checkbox hands a Boolean to the callback, and kind 4 turns it into
                    // AgreementChanged.
                    val isAgreed = uiState.value.isAgreed
                    val onAgreedChange = remember(viewModel) { RegisterFieldCallback(viewModel, 4) }
                    Checkbox(isAgreed, onAgreedChange)
                    // The same 8 dp sets the gap after the checkbox and the space after the
                    // button.
                    val gap = 8.dp
                    Spacer(Modifier.width(gap))
                    // onAgreementClick is passed straight through; the Int it receives is chosen
                    // inside PrivacyTermsText.
                    PrivacyTermsText("我已阅读并同意", "和", onAgreementClick)
                }
                val onRegister = remember(viewModel) { RegisterCallback(viewModel, 0) }
                // enabled follows canSubmit, which already requires isLoading to be false, so the
                // button is disabled while it shows the loading state.
                ActionButton(
                    "注册",
                    onRegister,
                    enabled = uiState.value.canSubmit(),
                    loading = uiState.value.isLoading,
                )
                Spacer(Modifier.height(8.dp))
            }

            else -> {
                // Screen body: the outer padding is applied before verticalScroll, so the insets
                // stay fixed; the inner 24 dp padding scrolls with the form.
                Box(
                    Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // spacedBy(16.dp) puts 16 dp between each child that the kind-0 content emits,
                    // including its trailing Spacer.
                    FormColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        // The inner instance copies every field except kind, so both modes render
                        // from the same state and callbacks; the padding is already applied by the
                        // Box above.
                        RegisterContent(viewModel, uiState, passwordState, confirmState, onAgreementClick, 0).Content(this, padding)
                    }
                }
            }
        }
    }
}

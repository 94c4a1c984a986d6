/*
 * Draws the forgot-password form from a ForgotPasswordUiState snapshot: phone, SMS code, new
 * password and confirmation fields, plus a reset button. Each keystroke goes to the view model as
 * its own UiAction. The send-code and reset buttons call view-model methods directly. Password
 * visibility lives in two MutableState flags owned by the caller, and this composable only flips
 * them. Every input is disabled while isLoading is true, and the state's own check methods decide
 * whether each button is enabled.
 */
package forgotpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.settings.ActionButton
import app.ui.settings.OutlinedInputField
import app.ui.settings.PasswordField
import app.ui.settings.FormColumn

@Composable
internal fun ForgotPasswordContent(
    padding: PaddingValues,
    viewModel: ForgotPasswordViewModel,
    uiState: ForgotPasswordUiState,
    passwordVisible: MutableState<Boolean>,
    confirmPasswordVisible: MutableState<Boolean>,
) {
    // Scaffold padding is applied before verticalScroll, so the scroll area stays clear of the
    // bars. The 24/16 dp padding comes after it, so that padding scrolls with the form.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        FormColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The field shows only uiState.phone, so typed text appears once the view model
            // publishes a state containing it.
            OutlinedInputField(
                value = uiState.phone,
                onValueChange = { viewModel.onEvent(PhoneChanged(it)) },
                label = "手机号",
                placeholder = "请输入注册时的手机号码",
                enabled = !uiState.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                ),
            )

            OutlinedInputField(
                value = uiState.verificationCode,
                onValueChange = { viewModel.onEvent(VerificationCodeChanged(it)) },
                label = "验证码",
                placeholder = "请输入 4-6 位短信验证码",
                enabled = !uiState.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                trailingContent = {
                    TextButton(
                        onClick = { viewModel.sendVerificationCode() },
                        enabled = uiState.canSendCode(),
                    ) {
                        // While a countdown runs, the button shows the seconds left; for example,
                        // 42 gives "42s". canSendCode needs countdownSeconds to be 0, so the
                        // button stays disabled until then.
                        Text(if (uiState.countdownSeconds > 0) "${uiState.countdownSeconds}s" else "获取验证码")
                    }
                },
            )

            // Toggling writes straight into the caller-owned MutableState, which recomposes this
            // field with the flipped flag.
            PasswordField(
                value = uiState.newPassword,
                onValueChange = { viewModel.onEvent(NewPasswordChanged(it)) },
                passwordVisible = passwordVisible.value,
                onToggleVisibility = { passwordVisible.value = !passwordVisible.value },
                placeholder = "请输入 4-40 位新密码",
                label = "新密码",
                enabled = !uiState.isLoading,
                imeAction = ImeAction.Next,
            )

            // Unlike the three fields above, this one passes no imeAction, so PasswordField's
            // default applies.
            PasswordField(
                value = uiState.confirmNewPassword,
                onValueChange = { viewModel.onEvent(ConfirmNewPasswordChanged(it)) },
                passwordVisible = confirmPasswordVisible.value,
                onToggleVisibility = { confirmPasswordVisible.value = !confirmPasswordVisible.value },
                placeholder = "请再次输入新密码",
                label = "确认新密码",
                enabled = !uiState.isLoading,
            )

            // Enabled only when canResetPassword passes, which matches the placeholder ranges
            // above: a 4-6 character code and a 4-40 character password.
            ActionButton(
                text = "重置密码",
                onClick = { viewModel.resetPassword() },
                enabled = uiState.canResetPassword(),
                loading = uiState.isLoading,
            )
        }
    }
}

/*
 * Draws the login form from the view model's state and sends every edit and click back to that
 * view model. Field edits go through EventForwarder: 0 for phone, 1 for password, 2 for SMS code
 * and 3 for the agreement. Button clicks go through LoginActionDispatcher: 0 switches mode, 1 logs
 * in and 2 requests a code. One effect block is handed both navigation callbacks. A second shows
 * each error message as a snackbar and then clears it.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.coroutine.MultiSuspendBlock
import app.lambda.content
import app.ui.settings.ActionButton
import app.ui.settings.OutlinedInputField
import app.ui.settings.PasswordField
import app.ui.settings.PrivacyTermsText
import app.ui.settings.FormColumn

/**
 * The login screen: phone with password or SMS code, the agreement, and the ways on to register or
 * reset a password. A login goes on to main, or to the referee application for the phone.
 * [onUsbProbe] and [onUsbV12] are accepted but not used by this screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginScreen(
    onNavigateToMain: () -> Unit,
    onNavigateToApplyReferee: (String) -> Unit,
    onRegister: () -> Unit,
    onForgotPassword: () -> Unit,
    onOpenArticle: (Int) -> Unit,
    onUsbProbe: () -> Unit,
    onUsbV12: () -> Unit,
    loginViewModel: LoginViewModel?,
) {
    // A view model passed in is used as it is; only a null argument makes the screen obtain one
    // from the current view model store owner.
    val viewModel = loginViewModel ?: viewModel<LoginViewModel>()
    val state by viewModel.uiState.collectAsState()
    // The collected state is cast here, so a view model emitting any other state type fails with
    // ClassCastException on first composition.
    val uiState = state as LoginState
    val snackbarHostState = remember { SnackbarHostState() }
    // Password visibility lives only in this composition, not in the view model, so it starts
    // hidden again whenever the screen re-enters composition.
    val passwordVisible = remember { mutableStateOf(false) }

    // Keyed on the view model alone, the block starts once and does not restart when the
    // navigation callbacks change; it keeps the ones captured at launch.
    LaunchedEffect(viewModel) { MultiSuspendBlock(7, viewModel, onNavigateToMain, onNavigateToApplyReferee)(this) }
    // Keyed on the message text, so a new message cancels a snackbar still showing and starts
    // over. Clearing the error after the snackbar ends lets an identical message show again later;
    // with an unchanged key the effect would not restart.
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.handleAction(ClearError.instance)
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).padding(horizontal = 32.dp)) {
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(top = 80.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Card(Modifier.fillMaxWidth()) {
                    FormColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Non-digits are dropped and the number is cut to 11 digits before it
                        // reaches the view model; for example, "123-4567-8901 2" becomes
                        // 12345678901.
                        OutlinedInputField(
                            value = uiState.phone,
                            onValueChange = { EventForwarder(viewModel, 0)(it.filter(Char::isDigit).take(11)) },
                            label = "手机号",
                            placeholder = "请输入手机号码",
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        )
                        // Only the field for the current mode is shown. The other mode's text
                        // stays in state untouched, and isReadyToLogin looks only at the active
                        // mode's field.
                        if (uiState.isPasswordLogin) {
                            PasswordField(
                                value = uiState.password,
                                onValueChange = EventForwarder(viewModel, 1),
                                passwordVisible = passwordVisible.value,
                                onToggleVisibility = { passwordVisible.value = !passwordVisible.value },
                                placeholder = "请输入密码",
                                label = "密码",
                            )
                        } else {
                            // The code is cut to six digits, the top of the 4 to 6 range
                            // isReadyToLogin accepts. Its request button works only for an
                            // 11-digit phone, with no request in flight and the resend countdown
                            // at 0.
                            OutlinedInputField(
                                value = uiState.smsCode,
                                onValueChange = { EventForwarder(viewModel, 2)(it.filter(Char::isDigit).take(6)) },
                                label = "验证码",
                                placeholder = "请输入 4-6 位短信验证码",
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                trailingContent = {
                                    TextButton(
                                        onClick = { LoginActionDispatcher(viewModel, 2).invoke() },
                                        enabled = uiState.phone.length == 11 && !uiState.isSendingCode && uiState.countdownSeconds == 0,
                                    ) {
                                        // While the countdown runs, the button shows the seconds
                                        // left, for example 42s, instead of its label.
                                        Text(if (uiState.countdownSeconds > 0) "${uiState.countdownSeconds}s" else "获取验证码")
                                    }
                                },
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = uiState.agreed, onCheckedChange = EventForwarder(viewModel, 3))
                            // The terms text gets onOpenArticle, so tapping a document opens that
                            // article by its id.
                            PrivacyTermsText("我已阅读并同意", "和", onOpenArticle)
                        }
                        ActionButton(
                            text = "登录",
                            onClick = { LoginActionDispatcher(viewModel, 1).invoke() },
                            loading = uiState.isLoading,
                        )
                        // Switches between password and SMS login; the label names the mode not
                        // currently shown.
                        TextButton(onClick = { LoginActionDispatcher(viewModel, 0).invoke() }) {
                            Text(if (uiState.isPasswordLogin) "短信验证码登录" else "密码登录")
                        }
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            // Both links hand their callbacks straight through, and their content
                            // comes from the lambdas built once in LoginComposables.
                            TextButton(onClick = onForgotPassword, content = LoginComposables.forgotPasswordLabel.content())
                            TextButton(onClick = onRegister, content = LoginComposables.registerLabel.content())
                        }
                    }
                }
            }
        }
    }
}

package f8

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.login.ClearError
import app.login.EventForwarder
import app.login.LoginActionDispatcher
import app.login.LoginEventCollector
import app.login.LoginState
import app.login.LoginViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * The login screen: phone with password or SMS code, the agreement, and the ways on to register or
 * reset a password. A login goes on to main, or to the referee application for the phone.
 * [onUsbProbe] and [onUsbV12] are accepted but not used by this screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AuthForm(
    onNavigateToMain: () -> Unit,
    onNavigateToApplyReferee: (String) -> Unit,
    onRegister: () -> Unit,
    onForgotPassword: () -> Unit,
    onOpenArticle: (Int) -> Unit,
    onUsbProbe: () -> Unit,
    onUsbV12: () -> Unit,
    loginViewModel: LoginViewModel?,
) {
    val viewModel = loginViewModel ?: viewModel<LoginViewModel>()
    val state by viewModel.uiState.collectAsState()
    val uiState = state as LoginState
    val snackbarHostState = remember { SnackbarHostState() }
    val passwordVisible = remember { mutableStateOf(false) }

    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest(
            LoginEventCollector(onNavigateToMain, onNavigateToApplyReferee, null, 0) as suspend (Any?) -> Unit
        )
    }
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
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        OutlinedTextField(
                            value = uiState.phone,
                            onValueChange = { EventForwarder(viewModel, 0)(it.filter(Char::isDigit).take(11)) },
                            label = { Text("手机号") },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            modifier = Modifier.fillMaxWidth(),
                        )
                        if (uiState.isPasswordLogin) {
                            OutlinedTextField(
                                value = uiState.password,
                                onValueChange = EventForwarder(viewModel, 1),
                                label = { Text("密码") },
                                singleLine = true,
                                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                                trailingIcon = {
                                    TextButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                                        Text(if (passwordVisible.value) "隐藏" else "显示")
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        } else {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                OutlinedTextField(
                                    value = uiState.smsCode,
                                    onValueChange = { EventForwarder(viewModel, 2)(it.filter(Char::isDigit).take(6)) },
                                    label = { Text("验证码") },
                                    singleLine = true,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                    modifier = Modifier.weight(1f),
                                )
                                OutlinedButton(
                                    onClick = { LoginActionDispatcher(viewModel, 2).invoke() },
                                    enabled = uiState.phone.length == 11 && !uiState.isSendingCode && uiState.countdownSeconds == 0,
                                    modifier = Modifier.padding(start = 8.dp),
                                ) {
                                    Text(if (uiState.countdownSeconds > 0) "${uiState.countdownSeconds}s" else "获取验证码")
                                }
                            }
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = uiState.agreed, onCheckedChange = EventForwarder(viewModel, 3))
                            PrivacyTermsText(onOpenArticle)
                        }
                        Button(
                            onClick = { LoginActionDispatcher(viewModel, 1).invoke() },
                            enabled = !uiState.isLoading,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            if (uiState.isLoading) CircularProgressIndicator(Modifier.padding(2.dp)) else Text("登录")
                        }
                        TextButton(onClick = { LoginActionDispatcher(viewModel, 0).invoke() }) {
                            Text(if (uiState.isPasswordLogin) "短信验证码登录" else "密码登录")
                        }
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            TextButton(onClick = onForgotPassword) { Text("忘记密码？") }
                            TextButton(onClick = onRegister) { Text("注册账号") }
                        }
                    }
                }
            }
        }
    }
}

/** "我已阅读并同意《用户协议》和《隐私政策》": the terms open article 3, the policy article 2. */
@Composable
private fun PrivacyTermsText(onOpenArticle: (Int) -> Unit) {
    val text = buildAnnotatedString {
        append("我已阅读并同意")
        pushStringAnnotation("terms", "terms")
        withStyle(SpanStyle(color = Color(0xFF1565C0))) { append("《用户协议》") }
        pop()
        append("和")
        pushStringAnnotation("policy", "policy")
        withStyle(SpanStyle(color = Color(0xFF1565C0))) { append("《隐私政策》") }
        pop()
    }
    ClickableText(text) { offset ->
        text.getStringAnnotations("policy", offset, offset).firstOrNull()?.let { onOpenArticle(2) }
        text.getStringAnnotations("terms", offset, offset).firstOrNull()?.let { onOpenArticle(3) }
    }
}

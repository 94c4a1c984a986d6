package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.lambda.Content

/** The forms' column: full width, children spaced by [verticalArrangement]. */
@Composable
fun FormColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = verticalArrangement, content = content)
}

/**
 * A labelled text field of the forms. A [locked] field shows its value but takes no input;
 * [trailingContent] sits at its end (a send-code button, for example).
 */
@Composable
fun OutlinedInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    placeholder: String = "",
    enabled: Boolean = true,
    minLines: Int = 1,
    singleLine: Boolean = true,
    locked: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    trailingContent: (@Composable () -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        enabled = enabled,
        readOnly = locked,
        singleLine = singleLine,
        minLines = minLines,
        keyboardOptions = keyboardOptions,
        trailingIcon = trailingContent,
        colors = colors,
    )
}

/** A password field whose text shows or hides with the button at its end. */
@Composable
@JvmName("PasswordField")
fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    passwordVisible: Boolean,
    onToggleVisibility: () -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    imeAction: ImeAction = ImeAction.Done,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        enabled = enabled,
        singleLine = true,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
        trailingIcon = {
            IconButton(onClick = onToggleVisibility) { EyeToggleIconContent(passwordVisible).Content() }
        },
    )
}

/** A status line of a form, in the primary colour. */
@Composable
fun StatusText(text: String, modifier: Modifier) {
    Text("审核状态：$text", modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
}

/** The form's main button; while [loading] it shows a spinner in place of [text]. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth().height(50.dp), enabled = enabled && !loading) {
        if (loading) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp) else Text(text)
    }
}

/**
 * "[prefix]《用户协议》[conjunction]《隐私政策》": a tap on the terms calls [onLinkClick] with 3,
 * on the policy with 2 (the articles that hold them).
 */
@Composable
fun PrivacyTermsText(prefix: String, conjunction: String, onLinkClick: (Int) -> Unit) {
    val text = buildAnnotatedString {
        append(prefix)
        pushStringAnnotation("terms", "terms")
        withStyle(SpanStyle(color = Color(0xFF1565C0))) { append("《用户协议》") }
        pop()
        append(conjunction)
        pushStringAnnotation("policy", "policy")
        withStyle(SpanStyle(color = Color(0xFF1565C0))) { append("《隐私政策》") }
        pop()
    }
    @Suppress("UNCHECKED_CAST")
    ClickableText(text, onClick = MultiActionLambda(text, 0, onLinkClick) as (Int) -> Unit)
}

/**
 * The screens' top bar: [title] with an optional [subtitle] under it, a back arrow when [onBack]
 * is given, and [actions] at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    onBack: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = {
            Column {
                Text(title)
                if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        },
        modifier = modifier,
        navigationIcon = { TopBarLambda(onBack, 0).Content() },
        actions = actions,
    )
}

package app.main

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import app.account.AccountComposables
import app.common.StateLambda
import app.screen.ScreenContentLambda
import app.theme.AppTheme
import app.theme.StatusTextColor
import app.update2.AppUpdateUiState
import app.update.UpdateStatus
import com.obbedex.referee.MainActivity

// Composable content of several screens in one class; kind selects the content
internal class UpdateScreenLambda(
    private val kind: Int,
    private val target: Any
) {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    operator fun invoke() {
        // Kind 0 draws a nav icon, 1 a text button, 2 the update status text, and anything else
        // the whole themed screen.
        when (kind) {
            0 -> {
                (target as BottomNavItem).run {
                    // The label doubles as content description, so screen readers announce the
                    // item.
                    Icon(imageVector = icon, contentDescription = label)
                }
            }

            1 -> {
                val state = target as MutableState<*>
                // Remembered without keys, so the handler built on first composition is kept even
                // if another state is passed later.
                val onClick = remember { StateLambda(state, 5) }
                TextButton(onClick = onClick, content = AccountComposables.textButtonContent)
            }

            2 -> {
                (target as AppUpdateUiState).run {
                    // Permission text takes priority over the status text; an unmatched status
                    // shows the same text as Checking.
                    val text = if (needInstallPermission) {
                        "\u9700\u8981\u5b89\u88c5\u6743\u9650"
                    } else {
                        when (status) {
                            UpdateStatus.Checking -> "\u68c0\u67e5\u66f4\u65b0"
                            UpdateStatus.UpToDate -> "\u5df2\u662f\u6700\u65b0\u7248\u672c"
                            UpdateStatus.NeedUpdate -> "\u53d1\u73b0\u65b0\u7248\u672c"
                            UpdateStatus.Downloading -> "\u6b63\u5728\u4e0b\u8f7d"
                            UpdateStatus.ReadyToInstall -> "\u4e0b\u8f7d\u5b8c\u6210"
                            UpdateStatus.Error -> "\u66f4\u65b0\u5931\u8d25"
                            else -> "\u68c0\u67e5\u66f4\u65b0"
                        }
                    }
                    Text(text = text, color = StatusTextColor, fontWeight = FontWeight.j)
                }
            }

            else -> {
                val activity = target as MainActivity
                // The window size class is read from the activity, so the screen layout follows
                // the current window size.
                val windowSizeClass = calculateWindowSizeClass(activity)
                AppTheme(false) {
                    ScreenContentLambda(windowSizeClass, 1)()
                }
            }
        }
    }
}

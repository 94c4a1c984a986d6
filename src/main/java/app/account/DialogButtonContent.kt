/*
 * Lists the account dialog's buttons and draws each label inside a row. Both cancel entries show
 * the same text.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.DangerRed

internal enum class DialogButtonContent {
    LOGOUT,
    CANCEL,
    DELETE_ACCOUNT,
    CANCEL_ALT;

    @Composable
    fun RowScope.Content() {
        when (this@DialogButtonContent) {
            LOGOUT -> Text("退出")
            CANCEL -> Text("取消")
            // Only the account-deletion label is tinted, with DangerRed.
            DELETE_ACCOUNT -> Text("注销账号", color = DangerRed)
            CANCEL_ALT -> Text("取消")
        }
    }
}

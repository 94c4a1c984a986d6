package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextButtonContent(
  val kind: Int
) {
  @Composable
  operator fun invoke(scope: RowScope) {
    // Kind 0 draws the forgot-password label. Every other kind draws the register label.
    when (kind) {
      0 -> {
        Text("忘记密码？")
      }
      else -> {
        Text("注册账号", color = MaterialTheme.colorScheme.primary)
      }
    }
  }

  companion object {
    @JvmField val forgotPasswordButton = TextButtonContent(0)
    @JvmField val registerAccountButton = TextButtonContent(1)
  }
}

/*
 * Supplies text-button label content: kind 0 shows a forgot-password caption, every other kind
 * shows a register caption in the theme's primary color.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class TextButtonContent(
  val kind: Int
) : (RowScope, Composer, Int) -> Unit {
  private val content: @Composable () -> Unit = {
    when (kind) {
      0 -> {
        Text("忘记密码？")
      }
      else -> {
        Text("注册账号", color = MaterialTheme.colorScheme.primary)
      }
    }
  }

  override fun invoke(
    scope: RowScope,
    composer: Composer,
    changed: Int
  ) {
    // Calls the composable lambda as a (Composer, Int) function with 1 as its changed flags; the
    // row scope and the caller's flags are not used.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 1)
  }

  companion object {
    /**
     * One shared instance for each kind.
     */
    @JvmField val forgotPasswordButton = TextButtonContent(0)
    @JvmField val registerAccountButton = TextButtonContent(1)
  }
}

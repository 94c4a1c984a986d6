/*
 * Holds fixed Compose row-content lambdas that draw the plus, minus and back button labels.
 */
package app.scoring

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ButtonContent {
    val PLUS_BUTTON: @Composable RowScope.() -> Unit = { Text("+") }
    /**
     * Uses the minus sign character, not an ASCII hyphen.
     */
    val MINUS_BUTTON: @Composable RowScope.() -> Unit = { Text("−") }
    val BACK_BUTTON: @Composable RowScope.() -> Unit = { Text("返回") }
}

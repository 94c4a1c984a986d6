/*
 * Renders one small piece chosen by kind: a section title, a submit label or spinner, plain text,
 * or an update dialog's dismiss label.
 */
package app.competition.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.competition.CountingScoringUiState
import app.update.AppUpdatePhase
import app.update.AppUpdateUiState

/**
 * kind sets how payload is cast: 0 SessionSection, 1 CountingScoringUiState, 2 String, otherwise
 * AppUpdateUiState. A mismatch throws ClassCastException.
 */
class ContentSlot(private val kind: Int, private val payload: Any) {
    @Composable
    fun Content() {
        when (kind) {
            // The 16dp top padding sets each group title apart from the previous section's rows.
            0 -> Text(
                (payload as SessionSection).title,
                modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 4.dp),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // While submitting, a 24dp white spinner replaces the label.
            1 -> if ((payload as CountingScoringUiState).isSubmitting) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp) else Text("提交成绩", style = MaterialTheme.typography.titleMedium)
            2 -> Text(payload as String)
            else -> Text(if ((payload as AppUpdateUiState).phase == AppUpdatePhase.Error) "关闭" else "稍后")
        }
    }
}

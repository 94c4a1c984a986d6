package app.referee.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The slider is controlled: its position comes only from score, so the caller must feed
 * onChange results back or the thumb will not move.
 */
@Composable
fun ScoreSlider(title: String, score: Double, onChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        // Nineteen steps inside 0..10 give 21 stops 0.5 apart: 0, 0.5, … 10.
        Slider(
            value = score.toFloat(),
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..10f,
            steps = 19
        )
        // String.format uses the default locale, so 7.5 may show as 7,5.
        Text(String.format("%.1f", score), style = MaterialTheme.typography.bodyLarge)
    }
}

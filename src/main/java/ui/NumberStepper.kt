/*
 * Draws a labelled integer stepper: the label fills the free width on the left, and a minus
 * button, the value and a plus button sit on the right. The stepper holds no state of its own.
 * Each tap reports value minus or plus one through onValueChange, and the caller must pass the new
 * value back for the display to change.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun NumberStepper(
    label: String,
    value: Int,
    onValueChange: (Int) -> Unit,
    maxValue: Int? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Minus is enabled only above zero, so a value of 0 never reports -1, and a negative
            // value passed in also keeps the button disabled.
            OutlinedIconButton(
                onClick = { onValueChange(value - 1) },
                enabled = value > 0
            ) {
                Icon(Icons.Default.Remove, contentDescription = null)
            }
            Text(
                text = value.toString(),
                style = MaterialTheme.typography.titleLarge
            )
            // A null maxValue means there is no upper bound. With maxValue 5, a value of 4 reports
            // 5, and at 5 the button is disabled. The click repeats the check, so a tap at the
            // limit reports nothing.
            OutlinedIconButton(
                onClick = {
                    if (maxValue == null || value < maxValue) {
                        onValueChange(value + 1)
                    }
                },
                enabled = maxValue == null || value < maxValue
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

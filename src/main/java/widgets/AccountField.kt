/*
 * Draws one account row, with the title and an optional subtitle stacked on the left and an
 * optional value at the right end. Tap and long press share one combinedClickable, so enabled =
 * false turns both off, and a null onLongClick leaves only the tap.
 */
package widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A row of the account tab: [title] (with [subtitle] under it) and [value] at its end; a tap calls
 * [onClick], a long press [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountField(title: String, subtitle: String?, value: String?, onClick: () -> Unit, onLongClick: (() -> Unit)?, enabled: Boolean) {
    Row(
        Modifier.fillMaxWidth().combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(title)
            // A null subtitle leaves that line out instead of showing an empty one.
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // A null value likewise shows nothing at the end.
        if (value != null) Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

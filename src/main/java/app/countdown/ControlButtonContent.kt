/*
 * Holds reusable composable row contents for the countdown control buttons, each drawing an icon,
 * a horizontal spacer and a text label inside a RowScope so that a caller can pass one directly as
 * a button's content lambda. The two ±1 contents use a 4 dp gap and give their icons a content
 * description. The other six use an 8 dp gap and leave the icon description null, so the visible
 * label is the only text they carry.
 */
package app.countdown

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Contents of the countdown control buttons.
 */
internal object ControlButtonContent {
    /**
     * Drawn as icon, 4 dp gap, then the "-1" label. The spoken description sits on the icon, not
     * on the label.
     */
    val decrease: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Remove,
            contentDescription = "减少",
        )
        Spacer(Modifier.width(4.dp))
        Text(text = "-1")
    }

    val increase: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "增加",
        )
        Spacer(Modifier.width(4.dp))
        Text(text = "+1")
    }

    /**
     * This is the only content whose label uses titleMedium typography. Every other label keeps
     * the style it inherits.
     */
    val start: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(text = "开始", style = MaterialTheme.typography.titleMedium)
    }

    val pause: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Pause,
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(text = "暂停")
    }

    /**
     * Draws the same icon, gap and label as finishPaused; the two values differ only by name.
     */
    val finishRunning: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Stop,
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(text = "结束")
    }

    /**
     * Uses the same PlayArrow icon as start but without start's titleMedium label style.
     */
    val resume: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(text = "继续")
    }

    val finishPaused: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Stop,
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(text = "结束")
    }

    val restart: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(text = "重新开始")
    }
}

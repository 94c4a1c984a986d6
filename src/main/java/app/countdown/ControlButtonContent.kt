package app.countdown

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.decrease.decreaseIcon
import app.icons.pause.pauseIcon
import app.icons.play.startIcon
import app.icons.shared.increaseIcon
import app.icons.shared.restartIcon
import app.icons.shared.stopIcon
import app.layout.VerticalGap

/**
 * Contents of the countdown control buttons.
 */
internal object ControlButtonContent {
    /**
     * The -1 and +1 contents use a 4 dp gap and give the icon a content description; the others
     * use 8 dp and a null description, so only their text label is read out.
     */
    val decrease: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = decreaseIcon(),
            contentDescription = "减少",
        )
        VerticalGap(c_2.k(Modifier, 4.dp))
        Text(text = "-1")
    }

    val increase: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = increaseIcon(),
            contentDescription = "增加",
        )
        VerticalGap(c_2.k(Modifier, 4.dp))
        Text(text = "+1")
    }

    /**
     * Only the start label uses titleMedium; every other label keeps the default text style.
     */
    val start: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = startIcon(),
            contentDescription = null,
        )
        VerticalGap(c_2.k(Modifier, 8.dp))
        Text(text = "开始", style = MaterialTheme.typography.titleMedium)
    }

    val pause: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = pauseIcon(),
            contentDescription = null,
        )
        VerticalGap(c_2.k(Modifier, 8.dp))
        Text(text = "暂停")
    }

    /**
     * Same content as finishPaused; the running and paused states each reference their own value.
     */
    val finishRunning: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = stopIcon(),
            contentDescription = null,
        )
        VerticalGap(c_2.k(Modifier, 8.dp))
        Text(text = "结束")
    }

    /**
     * Resume reuses the start icon and differs only in its label.
     */
    val resume: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = startIcon(),
            contentDescription = null,
        )
        VerticalGap(c_2.k(Modifier, 8.dp))
        Text(text = "继续")
    }

    val finishPaused: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = stopIcon(),
            contentDescription = null,
        )
        VerticalGap(c_2.k(Modifier, 8.dp))
        Text(text = "结束")
    }

    val restart: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = restartIcon(),
            contentDescription = null,
        )
        VerticalGap(c_2.k(Modifier, 8.dp))
        Text(text = "重新开始")
    }
}

/*
 * Supplies the row content of the counting control buttons. Each instance draws an icon, a spacer
 * and a label inside a RowScope, and is invoked with a Composer passed in directly rather than
 * called as a composable function. The fixed instances in the companion are shared by every button
 * that uses them. lambda wraps a block as a ComposableLambda under an int key.
 */
package app.competition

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Contents of the counting control buttons, held by ScoreButtonLambdas: the blocks its composable
 * lambdas run with the composer they are given.
 */
class ScoreButtonContent private constructor(
    private val icon: ImageVector,
    private val text: String,
    private val description: String?,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The spacer is 4dp when a content description is set and 8dp otherwise, so +1 and -1 get
        // the narrower gap and the other buttons the wider one.
        val content: @Composable () -> Unit = {
            Icon(icon, contentDescription = description)
            Spacer(Modifier.width(if (description != null) 4.dp else 8.dp))
            Text(text)
        }
        // The content runs with the composer handed in, but its changed flags are 1 rather than
        // the caller's changed value.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    companion object {
        /**
         * Only INCREMENT and DECREMENT give their icon a content description. The others pass null
         * and leave the label text to name the action.
         */
        @JvmField val PAUSE = ScoreButtonContent(Icons.Default.Pause, "暂停", null)
        @JvmField val RESTART = ScoreButtonContent(Icons.Default.Refresh, "重新开始", null)
        @JvmField val INCREMENT = ScoreButtonContent(Icons.Default.Add, "+1", "增加")
        @JvmField val DECREMENT = ScoreButtonContent(Icons.Default.Remove, "-1", "减少")
        @JvmField val FINISH = ScoreButtonContent(Icons.Default.Stop, "结束", null)
        /**
         * CONFIRM_FINISH has the same icon and label as FINISH but is a separate instance.
         */
        @JvmField val CONFIRM_FINISH = ScoreButtonContent(Icons.Default.Stop, "结束", null)
        @JvmField val CONTINUE = ScoreButtonContent(Icons.Default.PlayArrow, "继续", null)

        /** A composable lambda over [block], its arguments in the lowered callers' order. */
        @JvmStatic
        fun lambda(tracked: Boolean, key: Int, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)
    }
}

package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

// Empty button content: it only skips the group when nothing changed.
object SkippableContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips only when changed&0x11 equals 16, e.g. 0x10, and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}

package app.ui.common

import app.update.AppUpdateUiState

/** Values read by the screens; kind 7: the update download's progress (0..1) of [target]. */
class ScreenCallbacks(private val kind: Int, private val target: Any?) : () -> Float {
    override fun invoke(): Float = when (kind) {
        7 -> (target as AppUpdateUiState).let { state ->
            state.totalBytes?.takeIf { it > 0L }?.let { state.downloadedBytes.toFloat() / it } ?: 0f
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

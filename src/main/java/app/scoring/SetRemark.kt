package app.scoring

import app.core.events.ScoreIntent

/**
 * This is the intent EventHandler sends for kind 4 with the remark string.
 */
data class SetRemark(val remark: String) : ScoreIntent()

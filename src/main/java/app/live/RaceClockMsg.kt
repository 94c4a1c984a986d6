package app.live

import kotlinx.serialization.Serializable

/**
 * The server's race clock for a competition (`{"type":"race_clock",...}`); every field may be left
 * out. Times are epoch milliseconds on the server's clock.
 */
@Serializable
data class RaceClockMsg(
    val type: String = "race_clock",
    val server_now_ms: Long = 0L,
    val event_id: Int = 0,
    val competition_id: Int = 0,
    val session_id: Int = 0,
    val zone_id: Int = 0,
    val race_starts_at_ms: Long = 0L,
    val race_ends_at_ms: Long = 0L,
    val countdown_secs: Int = 0,
)

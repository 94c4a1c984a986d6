package app.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends one athlete's live count over [socket] from [scope]; [job] is the last send, which the
 * owner cancels when it is cleared.
 */
class LiveCountSender(
    val socket: LiveCountSocket,
    private val competitionId: Int,
    private val registrationId: Int,
    private val scope: CoroutineScope,
) {
    var job: Job? = null

    fun sendCount(count: Int) {
        job = scope.launch { socket.sendCount(competitionId, registrationId, count) }
    }

    /** Sends the count the timer ended (or was reset) with. */
    fun finish(count: Int) = sendCount(count)
}

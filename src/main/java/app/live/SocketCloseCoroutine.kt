package app.live

import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.withLock

internal suspend fun LiveCountSocket.closeLocked() {
    mutex.withLock {
        disconnect()
    }
}

/**
 * The scope is cancelled last, after disconnect and client close have run.
 */
internal suspend fun LiveCountSocket.closeAll() {
    closeLocked()
    httpClient.close()
    scope.cancel()
}

/** Closes [socket]: kind 0 drops the session, any other kind also closes the client and scope. */
class SocketCloseCoroutine(private val socket: LiveCountSocket, private val kind: Int) {
    suspend fun run() = if (kind == 0) socket.closeLocked() else socket.closeAll()
}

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

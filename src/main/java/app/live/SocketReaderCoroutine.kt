/*
 * Reads text frames from a WebSocket session and passes each one to handleMessage, skipping other
 * frames, until the channel ends or fails. On exit it clears the shared session under mutex, but
 * only if that session is still this one.
 */
package app.live

import android.util.Log
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.sync.withLock

internal suspend fun LiveCountSocket.readFrames(session: DefaultClientWebSocketSession) {
    try {
        for (frame in session.incoming) {
            if (frame !is Frame.Text) continue
            val text = frame.readText()
            Log.d("LiveCountSocket", "ws← $text")
            handleMessage(text)
        }
    } catch (e: Exception) {
        Log.w("LiveCountSocket", "ws reader end: ${e.message}")
    } finally {
        mutex.withLock {
            // 已换成新连接 → 别动 session；否则置 null
            if (session === this.session) this.session = null
        }
    }
}

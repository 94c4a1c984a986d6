/*
 * Keeps one lazily opened WebSocket to the live endpoint, sends subscribe and jump-count frames as
 * JSON text, and passes incoming race_clock messages to onRaceClock as RaceClockMsg values. Each
 * public send first runs ensureConnected, which opens a session under the mutex when none exists
 * or the old one is no longer active. connect clears the previous session and its collector job,
 * builds a ws or wss URL carrying the access token, and replays the last subscription. The
 * session, the collector job and the last competition id are shared mutable state, and sends hold
 * the mutex so only one frame is written at a time.
 */
package app.live

import android.util.Log
import app.BuildConfig
import app.auth.TokenStore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.URLEncoder

/**
 * WebSocket transport for live counting:
 *
 *  - WebSocket out: subscribe and count frames.
 *  - WebSocket in:  race_clock messages → onRaceClock.
 *
 * Lifecycle:
 *  - subscribe(competitionId); on (re)connect, re-subscribes to the last competition.
 *  - sendCount(competitionId, regId, count) sends a count frame.
 *  - disconnect() closes the session.
 *
 * The socket reconnects lazily on the next call if the session dropped.
 */
class LiveCountSocket(
    private val onRaceClock: ((RaceClockMsg) -> Unit)?,
) {
    /**
     * SupervisorJob keeps one failed collector from cancelling the scope, so later reconnects can
     * still launch new ones.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * disconnect does not take this lock, so connect and sendLocked can call it while already
     * holding this non-reentrant Mutex.
     */
    internal val mutex = Mutex()
    internal var session: DefaultClientWebSocketSession? = null
    private var collectJob: Job? = null
    /**
     * Remembers the last id passed to subscribe so that connect can replay it; disconnect does not
     * clear it.
     */
    private var competitionId: Int? = null

    /**
     * ignoreUnknownKeys lets a race_clock message with extra server fields still decode;
     * encodeDefaults makes fields equal to their defaults appear in outgoing frames.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    internal val httpClient = HttpClient(OkHttp) {
        install(WebSockets)
    }

    suspend fun subscribe(competitionId: Int) {
        ensureConnected()
        this.competitionId = competitionId
        mutex.withLock {
            // When there is no token or the connect failed, nothing is sent, but the id stored
            // above is still replayed by the next successful connect.
            val s = session ?: return
            try {
                val text = json.encodeToString(SubscribeMsg.serializer(), SubscribeMsg(competition_id = competitionId))
                s.send(Frame.Text(text))
            } catch (e: Exception) {
                Log.w("LiveCountSocket", "subscribe failed: ${e.message}")
            }
        }
    }

    /**
     * On a send failure, sendLocked drops the session, so the next call reconnects; this count is
     * not resent.
     */
    suspend fun sendCount(
        competitionId: Int,
        registrationId: Int,
        jumpCount: Int,
    ) {
        ensureConnected()
        val frame = CountMsg(competition_id = competitionId, registration_id = registrationId, jump_count = jumpCount)
        mutex.withLock { sendLocked(frame) }
    }

    /**
     * The collector is cancelled before the close, and the session is cleared even when close
     * throws.
     */
    suspend fun disconnect() {
        collectJob?.cancel()
        collectJob = null
        try {
            session?.close()
        } catch (e: Exception) {
            // A failing close still drops the session below.
        }
        session = null
    }

    /**
     * The lock is held for the whole check-and-connect, so two concurrent callers cannot both open
     * a socket.
     */
    private suspend fun ensureConnected() = mutex.withLock {
        val s = session
        if (s == null || !s.isActive) {
            connect()
        }
    }

    private suspend fun connect() {
        disconnect()
        // With no access token, session stays null and callers skip their send.
        val token = TokenStore.accessToken ?: return
        val base = normalizeWsBase(BuildConfig.BASE_URL)
        // URL-encoding keeps a token such as "a+b&c" intact as "a%2Bb%26c" in the query string.
        val url = "$base/referee/v1/live/ws?token=${
            URLEncoder.encode(token, Charsets.UTF_8.name())
        }"
        try {
            val s = httpClient.webSocketSession(url)
            session = s
            // The collector gets the local session s rather than the field, so it keeps reading
            // the session it was started for.
            collectJob = scope.launch { readFrames(s) }
            Log.i("LiveCountSocket", "ws connected")

            // Re-subscribe to the last competition after (re)connecting.
            val lastCompetitionId = competitionId ?: return
            try {
                val text = json.encodeToString(SubscribeMsg.serializer(), SubscribeMsg(competition_id = lastCompetitionId))
                s.send(Frame.Text(text))
            } catch (e: Exception) {
                // A failed re-subscribe is ignored.
            }
        } catch (e: Exception) {
            Log.w("LiveCountSocket", "ws connect failed: ${e.message}")
            session = null
        }
    }

    /** Must be called while holding [mutex]. */
    private suspend fun sendLocked(payload: CountMsg) {
        val s = session ?: return
        try {
            val text = json.encodeToString(CountMsg.serializer(), payload)
            s.send(Frame.Text(text))
        } catch (e: Exception) {
            // Any failure on send invalidates the session so the next call reconnects.
            Log.w("LiveCountSocket", "ws send failed: ${e.message}")
            disconnect()
        }
    }

    /**
     * The text is parsed twice: first as a plain JSON tree to read "type", then fully only for
     * race_clock. Other types and messages without "type" are ignored, and parse errors are logged
     * and swallowed.
     */
    internal fun handleMessage(text: String) {
        try {
            val root = json.decodeFromString(JsonElement.serializer(), text).jsonObject
            val type = root["type"]?.jsonPrimitive?.content ?: return
            if (type == "race_clock") {
                val msg = json.decodeFromString(RaceClockMsg.serializer(), text)
                onRaceClock?.invoke(msg)
            }
        } catch (e: Exception) {
            Log.w("LiveCountSocket", "parse ws: ${e.message}")
        }
    }

}

/** http://host:port[/path] → ws://host:port[/path],  https → wss */
private fun normalizeWsBase(http: String): String {
    val trimmed = http.trimEnd('/')
    return when {
        trimmed.startsWith("https://") -> "wss://" + trimmed.substring("https://".length)
        trimmed.startsWith("http://") -> "ws://" + trimmed.substring("http://".length)
        else -> trimmed
    }
}

// Stand-in for the referee server, which cannot be had here; for tests and local runs.
// The live count WebSocket at /referee/v1/live/ws?token=<access token>, as app/live/LiveCountSocket uses it:
//  in:  {"type":"subscribe","competition_id":N}
//       {"type":"count","competition_id":N,"registration_id":R,"jump_count":C}  (type may be left out)
//  out: on subscribe, {"type":"race_clock",...} for the competition, then the latest count of each registration;
//       the race clock again to each subscribed session whenever a race is set (StubStore.setRace);
//       a count is kept and relayed to the other sessions subscribed to the same competition.
package stub

import io.ktor.server.routing.Route
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import io.ktor.websocket.send
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

fun Route.liveSocket(store: StubStore) {
    val subscribed = ConcurrentHashMap<DefaultWebSocketServerSession, Int>()

    store.raceListeners += { competitionId ->
        val text = raceClockText(store, competitionId)
        subscribed.filter { it.value == competitionId }.keys.forEach { session ->
            runBlocking { runCatching { session.send(text) } }
        }
    }

    webSocket("/referee/v1/live/ws") {
        val userId = store.userFor(call.request.queryParameters["token"].orEmpty())
        if (userId == null || runCatching { store.approvedReferee(userId) }.isFailure) {
            close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "unauthorized"))
            return@webSocket
        }
        try {
            for (frame in incoming) {
                if (frame !is Frame.Text) continue
                val msg = runCatching { stubJson.parseToJsonElement(frame.readText()).jsonObject }.getOrNull() ?: continue
                val competitionId = msg.int("competition_id")?.takeIf(store::hasCompetition) ?: continue
                val type = msg["type"]?.jsonPrimitive?.contentOrNull ?: if ("jump_count" in msg) "count" else "subscribe"
                when (type) {
                    "subscribe" -> {
                        subscribed[this] = competitionId
                        send(raceClockText(store, competitionId))
                        store.counts(competitionId).forEach { (reg, count) -> send(countText(competitionId, reg, count)) }
                    }
                    "count" -> {
                        val reg = msg.int("registration_id")?.takeIf { store.hasRegistration(competitionId, it) } ?: continue
                        val count = msg.int("jump_count")?.takeIf { it >= 0 } ?: continue
                        store.putCount(competitionId, reg, count)
                        val text = countText(competitionId, reg, count)
                        subscribed.filter { it.value == competitionId && it.key !== this }.keys
                            .forEach { runCatching { it.send(text) } }
                    }
                }
            }
        } finally {
            subscribed.remove(this)
        }
    }
}

private fun raceClockText(store: StubStore, competitionId: Int) = buildJsonObject {
    put("type", "race_clock")
    store.raceClock(competitionId).forEach { (k, v) -> put(k, JsonPrimitive(v)) }
}.toString()

private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull

private fun countText(competitionId: Int, registrationId: Int, count: Int) = buildJsonObject {
    put("type", "count")
    put("competition_id", competitionId)
    put("registration_id", registrationId)
    put("jump_count", count)
}.toString()

// Stand-in for the referee server, which cannot be had here; for tests and local runs.
// A Ktor (CIO) server on 127.0.0.1 that answers the app's HTTP calls and its live count WebSocket
// from in-memory data (see StubStore.kt and stubs/seed.json).
package stub

import com.obbedex.referee.data.remote.dto.ApiResponse
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.cio.CIOApplicationEngine
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.BadRequestException
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.ContentTransformationException
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import kotlinx.coroutines.runBlocking

object RefereeStubServer {
    private var server: EmbeddedServer<CIOApplicationEngine, CIOApplicationEngine.Configuration>? = null
    private var store: StubStore? = null
    private var port = 0

    /** Starts the server with fresh seed data and returns the bound port; a started server keeps its port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        if (server != null) return this.port
        val data = StubStore(loadSeed())
        val s = embeddedServer(CIO, port = port, host = "127.0.0.1") { stubModule(data) }.start(wait = false)
        this.port = runBlocking { s.engine.resolvedConnectors().first().port }
        store = data
        server = s
        println("[stub] referee server on $baseUrl")
        return this.port
    }

    @Synchronized
    fun stop() {
        server?.stop(100, 1000)
        server = null
        store = null
    }

    val baseUrl: String
        get() {
            check(server != null) { "stub not started" }
            return "http://127.0.0.1:$port/"
        }

    /** The last SMS code issued (and logged) for [phone], for any purpose. */
    fun lastSmsCode(phone: String): String? = store?.lastCode(phone)

    /** Sets a race for [competitionId] starting and ending this many ms from now; subscribed live sockets get its race_clock. */
    fun setRace(competitionId: Int, startsInMs: Long, endsInMs: Long) {
        val now = System.currentTimeMillis()
        checkNotNull(store) { "stub not started" }.setRace(competitionId, now + startsInMs, now + endsInMs)
    }

    /** The latest count the live socket received for each registration of [competitionId]. */
    fun liveCounts(competitionId: Int): Map<Int, Int> = store?.counts(competitionId).orEmpty()

    /** Starts a competition's session (what the organisers' console does): live states change with it. */
    fun startSession(sessionId: Int) = checkNotNull(store) { "stub not started" }.startSession(sessionId)
}

private fun Application.stubModule(store: StubStore) {
    install(ContentNegotiation) { json(stubJson) }
    install(WebSockets)
    intercept(ApplicationCallPipeline.Plugins) {
        try {
            proceed()
        } catch (e: Fail) {
            call.fail(e.code, e.msg)
        } catch (e: BadRequestException) {
            call.fail(400, "参数错误")
        } catch (e: ContentTransformationException) {
            call.fail(400, "参数错误")
        }
    }
    routing {
        userRoutes(store)
        refereeRoutes(store)
        liveSocket(store)
    }
}

suspend inline fun <reified T> ApplicationCall.ok(data: T?) = respond(ApiResponse(0, "success", data))

/** Failures travel in the envelope with HTTP 200: the JDK's HttpURLConnection, behind the app's
 *  Android engine here, drops the body of a 401 answer to a POST. */
suspend fun ApplicationCall.fail(code: Int, msg: String) = respond(ApiResponse<Unit>(code, msg))

/** The request body, or a [Fail] with code 400 when it is missing or does not decode. */
suspend inline fun <reified T : Any> ApplicationCall.body(): T =
    runCatching { receive<T>() }.getOrElse { throw Fail(400, "参数错误") }

fun ApplicationCall.intParam(name: String): Int? =
    parameters[name]?.let { it.toIntOrNull() ?: throw Fail(400, "参数错误: $name") }

fun ApplicationCall.requireInt(name: String): Int = intParam(name) ?: throw Fail(400, "缺少参数: $name")

/** The account id behind `Authorization: Bearer <token>`; a missing or unknown token is a 401. */
fun ApplicationCall.userId(store: StubStore): Int {
    val token = request.headers["Authorization"]?.removePrefix("Bearer")?.trim().orEmpty()
    return store.userFor(token) ?: throw Fail(401, "登录已失效，请重新登录")
}

fun checkMobile(mobile: String?): String =
    mobile?.trim()?.takeIf { Regex("1\\d{10}").matches(it) } ?: throw Fail(400, "手机号格式不正确")

// Stand-in for the referee server (tests): releases a test publishes for client/v1/app/check, and
// the route that serves their APK bytes.
package stub

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import java.security.MessageDigest

/**
 * Replaces the seeded android release of example_referee with [version]: the check then answers
 * with the file URL of [apk] on this server, its size, [changelog] and its SHA-256 (or [sha256]
 * when given, to send a wrong one).
 */
fun StubStore.publishRelease(baseUrl: String, version: String, apk: ByteArray, changelog: String, sha256: String?) {
    val name = "referee-$version.apk"
    apkFiles[name] = apk
    val index = apps.indexOfFirst { it.app_code == "example_referee" && it.platform == "android" }
    apps[index] = apps[index].copy(
        version = version,
        file_url = "${baseUrl}client/v1/app/file/$name",
        store_url = null,
        sha256 = sha256 ?: MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) },
        file_size = apk.size.toLong(),
        changelog = changelog,
    )
}

/** Puts the seeded releases back. */
fun StubStore.restoreReleases() {
    apps.clear()
    apps.addAll(loadSeed().apps)
}

fun Route.appFileRoutes(store: StubStore) {
    get("/client/v1/app/file/{name}") {
        val bytes = store.apkFiles[call.parameters["name"]]
        if (bytes == null) {
            call.respond(HttpStatusCode.NotFound)
        } else {
            call.respondBytes(bytes, ContentType("application", "vnd.android.package-archive"))
        }
    }
}

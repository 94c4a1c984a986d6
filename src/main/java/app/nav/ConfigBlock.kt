/*
 * Applies one of many configuration blocks to whatever builder it receives, with the block chosen
 * by the integer given at construction. Kinds 0 to 6 set the types and defaults of navigation
 * arguments. Kinds 7 to 21 set navigation options, and several of them create another ConfigBlock
 * for the nested popUpTo block. Kinds 22 and 23 set JSON options, and kinds 24 to 28 configure the
 * Ktor HTTP client and its OkHttp engine. Each caller must pass the builder type that its kind
 * expects, or the cast throws ClassCastException.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.BuildConfig
import app.api.MultiMapFunction
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.OkHttpClient

/** Configuration blocks for navigation arguments, navigation options and the HTTP client; [kind] selects the block. */
class ConfigBlock(private val kind: Int) : (Any?) -> Unit {
    /**
     * The value is untyped, so each branch casts it to the builder that its kind expects.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.IntType
            }
            1 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.IntType
            }
            2 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.IntType
            }
            3 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.IntType
                // The default of 0 lets the taskId query parameter be left out of the scoring
                // route.
                builder.defaultValue = 0
            }
            4 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.StringType
                // The default of an empty string lets the scoreType query parameter be left out of
                // the scoring route.
                builder.defaultValue = ""
            }
            5 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            6 -> {
                val builder = value as NavArgumentBuilder
                builder.type = NavType.IntType
            }
            7 -> {
                val builder = value as NavOptionsBuilder
                // Pops back to the "login" destination, and kind 8 makes the pop inclusive, so
                // login is removed as well.
                builder.popUpTo("login", ConfigBlock(8))
            }
            8 -> {
                val builder = value as PopUpToBuilder
                builder.inclusive = true
            }
            9 -> {
                val builder = value as NavOptionsBuilder
                // This popUpTo takes an integer destination id rather than a route string. Its
                // inclusive block comes from kind 11.
                builder.popUpTo(0, ConfigBlock(11))
            }
            10 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo(0, ConfigBlock(12))
            }
            11 -> {
                val builder = value as PopUpToBuilder
                builder.inclusive = true
            }
            12 -> {
                val builder = value as PopUpToBuilder
                builder.inclusive = true
            }
            13 -> {
                val builder = value as NavOptionsBuilder
                // Kind 14 makes this pop inclusive, so "forgot_password" itself is also removed
                // from the back stack.
                builder.popUpTo("forgot_password", ConfigBlock(14))
            }
            14 -> {
                val builder = value as PopUpToBuilder
                builder.inclusive = true
            }
            15 -> {
                val builder = value as NavOptionsBuilder
                // Kinds 15 and 16 both pop to "login" inclusively. Their nested blocks are kinds
                // 18 and 17, which set the same flag.
                builder.popUpTo("login", ConfigBlock(18))
            }
            16 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", ConfigBlock(17))
            }
            17 -> {
                val builder = value as PopUpToBuilder
                builder.inclusive = true
            }
            18 -> {
                val builder = value as PopUpToBuilder
                builder.inclusive = true
            }
            19 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo(0, ConfigBlock(20))
            }
            20 -> {
                val builder = value as PopUpToBuilder
                builder.inclusive = true
            }
            21 -> {
                val builder = value as NavOptionsBuilder
                // If the destination is already on top of the back stack, it is reused rather than
                // stacked a second time.
                builder.launchSingleTop = true
            }
            22 -> {
                val builder = value as JsonBuilder
                // JSON fields with no matching property are skipped instead of making decoding
                // fail.
                builder.ignoreUnknownKeys = true
            }
            23 -> {
                val builder = value as JsonBuilder
                builder.ignoreUnknownKeys = true
                // Properties that hold their default values are still written when encoding.
                builder.encodeDefaults = true
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val config = value as HttpClientConfig<OkHttpConfig>
                // The engine block is kind 25, which hands kind 26 on to the OkHttp client
                // builder.
                config.engine(ConfigBlock(25))
                config.install(WebSockets)
            }
            25 -> {
                val config = value as OkHttpConfig
                config.config(ConfigBlock(26))
            }
            26 -> {
                val builder = value as OkHttpClient.Builder
                // Pings every 20 seconds keep a WebSocket connection alive. A read timeout of 0
                // means no read timeout, so an idle socket waiting for messages is not closed.
                builder.pingInterval(20L, TimeUnit.SECONDS)
                builder.connectTimeout(15L, TimeUnit.SECONDS)
                builder.readTimeout(0L, TimeUnit.MILLISECONDS)
                builder.writeTimeout(15L, TimeUnit.SECONDS)
            }
            27 -> {
                val config = value as HttpClientConfig<*>
                // Request URLs that are not absolute resolve against BuildConfig.BASE_URL.
                config.defaultRequest(ConfigBlock(28))
                config.install(ContentNegotiation, ConfigBlock(29))
                config.install(Logging, MultiMapFunction(0) as LoggingConfig.() -> Unit)
            }
            28 -> {
                val builder = value as DefaultRequest.DefaultRequestBuilder
                builder.url(BuildConfig.BASE_URL)
            }
            else -> {
                // Any kind not matched above lands here, including 29, which kind 27 passes to
                // ContentNegotiation.
                val config = value as ContentNegotiationConfig
                config.json(Json(builderAction = MultiMapFunction(1) as JsonBuilder.() -> Unit))
            }
        }
    }
}

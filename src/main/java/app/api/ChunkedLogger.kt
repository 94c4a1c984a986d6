package app.api

import android.util.Log
import io.ktor.client.plugins.logging.Logger

/** Splits long log messages into 4000-character pieces for logcat. */
class ChunkedLogger : Logger {
    override fun log(message: String) {
        // For example, a 9000-character message logs pieces of 4000, 4000 and 1000.
        for (i in 0..message.length / 4000) {
            val end = minOf((i + 1) * 4000, message.length)
            Log.i("KtorLogger", message.substring(i * 4000, end))
        }
    }
}

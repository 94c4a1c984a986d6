package app.platform

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * The handler is null if creating it throws, including reflection failures.
 */
val mainHandler: MainHandler? =
    runCatching { MainHandler(Looper.getMainLooper().createMainHandler()) }.getOrNull()

val defaultFlag: Int = 0

/**
 * Volatile makes writes visible across threads.
 */
@Volatile
private var choreographer: Choreographer? = null

/**
 * Creates an asynchronous [Handler] for this looper, through reflection since the
 * async variants are not public API; falls back to a plain handler when the
 * constructor is missing.
 */
internal fun Looper.createMainHandler(): Handler {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, this) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            ).newInstance(this, null, true)
        } catch (e: NoSuchMethodException) {
            // This handler is synchronous, so its messages are not async.
            Handler(this)
        }
    }
}

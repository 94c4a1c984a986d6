package app.api

import app.BuildConfig

/** Base of the client endpoints (app check, APK downloads); the same server as the referee API. */
object BaseUrl {
    val CLIENT_BASE_URL: String = BuildConfig.BASE_URL
}

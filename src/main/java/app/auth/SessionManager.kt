/*
 * Holds the saved login: the preferences the session is stored in and the JSON codec for the
 * stored referee info.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

class SessionManager(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("referee_session", Context.MODE_PRIVATE)

    val json = Json { ignoreUnknownKeys = true }

    /** Keeps the tokens (and the referee info's JSON) for the requests and the next start. */
    fun saveSession(accessToken: String, refreshToken: String, refereeInfo: String? = null) {
        val editor = prefs.edit().putString("access_token", accessToken).putString("refresh_token", refreshToken)
        if (refereeInfo != null) editor.putString("referee_info", refereeInfo)
        editor.apply()
        TokenStore.accessToken = accessToken
        TokenStore.refreshToken = refreshToken
    }

    /** Forgets the stored and the in-memory session. */
    fun clearSession() {
        prefs.edit().remove("access_token").remove("refresh_token").remove("referee_info").apply()
        TokenStore.accessToken = null
        TokenStore.refreshToken = null
    }
}

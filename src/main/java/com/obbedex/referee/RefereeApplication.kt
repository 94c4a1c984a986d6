/*
 * Sets up the process-wide instance and session manager, then restores a saved login before any
 * screen starts. Tokens reach TokenStore only when both tokens and the referee info are stored and
 * the info still decodes.
 */
package com.obbedex.referee

import android.app.Application
import android.util.Log
import app.auth.SessionManager
import com.obbedex.referee.data.remote.dto.RefereeInfo
import app.auth.TokenStore

class RefereeApplication : Application() {

    companion object {
        lateinit var instance: RefereeApplication
    }

    lateinit var sessionManager: SessionManager

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code reading the companion during startup finds it.
        instance = this
        sessionManager = SessionManager(this)

        // Restore authentication state immediately
        val accessToken = sessionManager.prefs.getString("access_token", null)
        val refreshToken = sessionManager.prefs.getString("refresh_token", null)
        val refereeInfoJson = sessionManager.prefs.getString("referee_info", null)
        if (accessToken != null && refreshToken != null && refereeInfoJson != null) {
            try {
                // The decoded value is discarded, since decoding only checks that the saved JSON
                // is readable. A failure clears the whole stored session.
                sessionManager.json.decodeFromString(RefereeInfo.serializer(), refereeInfoJson)
                TokenStore.accessToken = accessToken
                TokenStore.refreshToken = refreshToken
                Log.d("SessionManager", "Session restored")
            } catch (e: Exception) {
                Log.e("SessionManager", "Failed to restore session", e)
                sessionManager.clearSession()
            }
        }
    }
}

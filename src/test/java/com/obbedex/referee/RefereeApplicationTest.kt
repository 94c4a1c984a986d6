/*
 * Tests how RefereeApplication.onCreate restores a session from its session manager's preferences
 * into TokenStore. A full, decodable session is restored; an undecodable referee_info clears all
 * three stored keys; a missing refresh token restores nothing but leaves what is stored.
 */
package com.obbedex.referee

import app.auth.TokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RefereeApplicationTest {

    private lateinit var app: RefereeApplication

    @Before
    fun setUp() {
        // setUp clears TokenStore, so any token seen afterwards was set by the onCreate call in
        // the test.
        app = RuntimeEnvironment.getApplication() as RefereeApplication
        TokenStore.accessToken = null
        TokenStore.refreshToken = null
    }

    private fun store(vararg pairs: Pair<String, String>) {
        val editor = app.sessionManager.prefs.edit()
        pairs.forEach { (key, value) -> editor.putString(key, value) }
        // commit writes synchronously, so onCreate reads the values.
        editor.commit()
    }

    @Test
    fun savedSessionIsRestoredAtStart() {
        store("access_token" to "a-token", "refresh_token" to "r-token",
            "referee_info" to """{"id":7,"real_name":"Li","extra":1}""")
        app.onCreate()
        assertEquals("a-token", TokenStore.accessToken)
        assertEquals("r-token", TokenStore.refreshToken)
    }

    @Test
    fun refereeInfoThatDoesNotDecodeClearsTheStoredSession() {
        store("access_token" to "a-token", "refresh_token" to "r-token", "referee_info" to "{not json")
        app.onCreate()
        assertNull(TokenStore.accessToken)
        val prefs = app.sessionManager.prefs
        assertFalse(prefs.contains("access_token") || prefs.contains("refresh_token") || prefs.contains("referee_info"))
    }

    @Test
    fun nothingIsRestoredWhenAPartIsMissing() {
        store("access_token" to "a-token", "referee_info" to """{"id":7}""")
        app.onCreate()
        assertNull(TokenStore.accessToken)
        // Unlike the undecodable case, the stored access token is left in place.
        assertEquals("a-token", app.sessionManager.prefs.getString("access_token", null))
    }
}

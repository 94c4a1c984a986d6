package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.obbedex.referee.RefereeApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The settings switches, kept in a Preferences DataStore of the running application: auto-enter
 * scoring (read by competition detail) and live list polling.
 */
object SettingsRepository {

    val AUTO_ENTER_SCORING = booleanPreferencesKey("auto_enter_scoring")
    val LIVE_LIST_POLL = booleanPreferencesKey("live_list_poll")

    private var store: DataStore<Preferences>? = null
    private var owner: RefereeApplication? = null

    /** The DataStore of the current application; a new application (as in each test) gets its own. */
    @Synchronized
    fun preferenceStore(): DataStore<Preferences> {
        val application = RefereeApplication.instance
        if (owner !== application) {
            store = PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("settings") }
            owner = application
        }
        return store!!
    }

    /** Whether competition detail enters scoring of the first target by itself (off until set). */
    val autoEnterScoringFlow: Flow<Boolean>
        get() = preferenceStore().data.map { it[AUTO_ENTER_SCORING] ?: false }

    /** Whether the live list is polled in the background (on until set). */
    val liveListPollFlow: Flow<Boolean>
        get() = preferenceStore().data.map { it[LIVE_LIST_POLL] ?: true }
}

/** Writes one switch: code 0 auto-enter scoring, any other code live list polling. */
class PreferenceWriter(
    val enabled: Boolean, @Suppress("UNUSED_PARAMETER") unused: Any?, val code: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[if (code == 0) SettingsRepository.AUTO_ENTER_SCORING else SettingsRepository.LIVE_LIST_POLL] = enabled
    }
}

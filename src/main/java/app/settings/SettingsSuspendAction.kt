/*
 * Persists one flag by running a PreferenceWriter edit on the repository's preference store; kind
 * 0 passes writer kind 0, any other kind passes 1.
 */
package app.settings

import androidx.datastore.preferences.core.edit

class SettingsSuspendAction(
    val enabled: Boolean, val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val store = SettingsRepository.preferenceStore()
        val block = PreferenceWriter(
            enabled, null, if (kind == 0) 0 else 1
        )
        store.edit(block)
    }
}

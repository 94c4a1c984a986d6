/*
 * Holds the account screen's state: progress flags, the loaded profile, editable text fields, a
 * pending error and which dialogs are shown.
 */
package app.account

import app.update.UiState
import com.obbedex.referee.data.remote.dto.RefereeProfile

/**
 * Both dialog flags default to false, so callers can leave them out.
 */
data class ProfileUiState(
    val isLoading: Boolean,
    val isSaving: Boolean,
    val isUploading: Boolean,
    val profile: RefereeProfile?,
    val realName: String,
    val idCard: String,
    val certification: String,
    val level: String,
    val specialty: String,
    val remark: String,
    val errorMessage: String?,
    val isDeleting: Boolean,
    val showDeleteConfirm: Boolean,
    val showLogoutDialog: Boolean = false,
    val showEditDialog: Boolean = false,
) : UiState

/*
 * Maps a value using the fixed text, in the way kind selects. It either returns a copy of a UI
 * state with text placed in one field, or applies text to a SemanticsPropertyReceiver through SemanticsPropertiesKt calls.
 */
package app.competition.detail

import app.referee.ApplyRefereeUiState
import app.account.ProfileUiState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/**
 * Applies [text] to a value; [kind] selects the target (error message, certificate image
 * or semantics of an image).
 */
class TextMapper(val text: String, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val uiState = value as CompetitionsUiState
                // Only an empty text falls back to "加载失败". A text of a single space is not empty
                // and is kept as it is.
                uiState.copy(errorMessage = if (text.length == 0) "加载失败" else text)
            }
            1 -> (value as ProfileUiState).copy(certification = text)
            2 -> (value as ApplyRefereeUiState).copy(certification = text)
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
                // This branch changes the receiver in place and returns Unit rather than a new
                // state.
                Unit
            }
        }
    }
}

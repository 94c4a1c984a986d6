package app.account

import app.ui.helpers.UiAction

/** Loads the referee profile. */
data object LoadAction : UiAction()

/** Clears the error message once it has been shown. */
data object ClearErrorAction : UiAction()

/** Closes the delete-account dialog without deleting. */
data object DismissDeleteConfirmAction : UiAction()

/** Deletes the account, as confirmed in the dialog. */
data object ConfirmDeleteAccountAction : UiAction()

/** The account was deleted; the screen goes on to login. */
data object AccountDeletedEvent : AccountEffect()

package app.account

import app.ui.helpers.UiHelpers

/** Loads the referee profile. */
data object LoadAction : UiHelpers()

/** Clears the error message once it has been shown. */
data object ClearErrorAction : UiHelpers()

/** Closes the delete-account dialog without deleting. */
data object DismissDeleteConfirmAction : UiHelpers()

/** Deletes the account, as confirmed in the dialog. */
data object ConfirmDeleteAccountAction : UiHelpers()

/** The account was deleted; the screen goes on to login. */
data object AccountDeletedEvent : AccountEffect()

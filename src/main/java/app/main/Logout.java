/*
 * Stateless singleton action that MainViewModel handles by clearing the stored session and then
 * sending LoggedOut.
 */
package app.main;

import app.ui.helpers.UiAction;

public final class Logout extends UiAction {
    public static final Logout INSTANCE = new Logout();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Logout equals any other Logout, so equality reduces to a type check.
        if (!(obj instanceof Logout)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -790266131;
    }

    public final String toString() {
        return "Logout";
    }
}

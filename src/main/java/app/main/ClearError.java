/*
 * Stateless singleton action that MainViewModel handles by applying FixedStateChange(10) to the
 * state.
 */
package app.main;

import app.ui.helpers.UiAction;

public final class ClearError extends UiAction {
    public static final ClearError INSTANCE = new ClearError();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every ClearError compares equal to every other, so equality is only a type check.
        if (!(obj instanceof ClearError)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1010363490;
    }

    public final String toString() {
        return "ClearError";
    }
}

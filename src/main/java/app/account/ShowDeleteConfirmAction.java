/*
 * Stateless action that makes AccountViewModel apply its fixed state change 17.
 */
package app.account;

import app.ui.helpers.UiAction;

public final class ShowDeleteConfirmAction extends UiAction {
    public static final ShowDeleteConfirmAction INSTANCE = new ShowDeleteConfirmAction();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality goes by type alone, which matches the constant hashCode, so every instance
        // works as the same key.
        if (!(obj instanceof ShowDeleteConfirmAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -991451521;
    }

    @Override
    public String toString() {
        return "ShowDeleteConfirm";
    }
}

/*
 * Stateless action that sends AccountViewModel down its save path; one shared INSTANCE is used.
 */
package app.account;

import app.ui.helpers.UiAction;

public final class SaveAction extends UiAction {
    public static final SaveAction INSTANCE = new SaveAction();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every SaveAction compares equal and hashCode is constant, so any instance acts just like
        // INSTANCE.
        if (!(obj instanceof SaveAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 534247990;
    }

    @Override
    public String toString() {
        return "Save";
    }
}

/*
 * Action carrying a chosen tab index. MainViewModel turns it into a state update, and
 * DeferredDispatch kind 0 creates it.
 */
package app.main;

import app.ui.helpers.UiAction;

public final class TabSelected extends UiAction {
    public final int index;

    public TabSelected(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabSelected)) {
            return false;
        }
        TabSelected other = (TabSelected) obj;
        // Equal exactly when the tab indexes match, and hashCode uses that same index.
        return index == other.index;
    }

    public final int hashCode() {
        return Integer.hashCode(index);
    }

    public final String toString() {
        return "TabSelected(index=" + index + ")";
    }
}

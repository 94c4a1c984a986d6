/*
 * Stateless singleton action that LoginActionDispatcher variant 0 sends and LoginViewModel answers
 * with FixedStateChange(5). Equality is by type and the hash is a constant.
 */
package app.login;

public final class ToggleLoginMode extends LoginAction {
    public static final ToggleLoginMode instance = new ToggleLoginMode();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof ToggleLoginMode) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -656404321;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ToggleLoginMode";
    }
}

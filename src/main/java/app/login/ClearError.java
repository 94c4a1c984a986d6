/*
 * Stateless singleton action. equals accepts any ClearError, and LoginViewModel answers it with
 * FixedStateChange(6).
 */
package app.login;

public final class ClearError extends LoginAction {
    public static final ClearError instance = new ClearError();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof ClearError) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A fixed hash stays consistent with equals because all ClearError instances compare
        // equal.
        return -616566156;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ClearError";
    }
}

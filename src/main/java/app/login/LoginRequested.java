package app.login;

/**
 * Stateless event: every instance is equal to every other. Note that toString gives "Login", not
 * the class name.
 */
public final class LoginRequested extends LoginAction {
    public static final LoginRequested instance = new LoginRequested();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof LoginRequested) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1065025264;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Login";
    }
}

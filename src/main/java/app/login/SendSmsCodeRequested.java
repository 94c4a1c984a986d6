/*
 * Stateless singleton action asking LoginViewModel for an SMS code. Equality is by type and the
 * hash is a constant. The view model acts on it only when the current phone has length 11.
 */
package app.login;

public final class SendSmsCodeRequested extends LoginAction {
    public static final SendSmsCodeRequested instance = new SendSmsCodeRequested();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SendSmsCodeRequested) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 2003583653;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SendSmsCode";
    }
}

/*
 * Value-style action carrying the new agreed flag, which LoginViewModel turns into
 * FieldUpdate(action, 3). equals, hashCode and toString depend only on agreed, so two instances
 * with the same flag are equal.
 */
package app.login;

public final class AgreedChanged extends LoginAction {
    public final boolean agreed;

    public AgreedChanged(boolean agreed) {
        this.agreed = agreed;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreedChanged)) {
            return false;
        }
        AgreedChanged agreedChanged = (AgreedChanged) obj;
        return this.agreed == agreedChanged.agreed;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.agreed);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AgreedChanged(agreed=" + this.agreed + ")";
    }
}

/*
 * Stateless event with one shared instance, which MastersScoringViewModel answers by applying
 * StateReducer 8. Any two ClearError objects are equal and have the same fixed hash.
 */
package scoring;

public final class ClearError extends MastersScoringEvent {
    public static final ClearError instance = new ClearError();

    public ClearError() {
        super(0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearError)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 141046006;
    }

    public final String toString() {
        return "ClearError";
    }
}

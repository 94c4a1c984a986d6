/*
 * Stateless scoring event shared through one INSTANCE. Every ClearError equals every other, and
 * they share a fixed hash. handleAction answers it with a StateReducer update.
 */
package regulation;

public final class ClearError extends RegulationScoringEvent {
    public static final ClearError INSTANCE = new ClearError();

    public ClearError() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 120413456;
    }

    @Override
    public String toString() {
        return "ClearError";
    }
}

/*
 * Stateless event shared through one INSTANCE, and every Submit equals every other. handleAction
 * responds by launching a task with the current UI state value.
 */
package regulation;

public final class Submit extends RegulationScoringEvent {
    public static final Submit INSTANCE = new Submit();

    public Submit() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Submit)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 922909677;
    }

    @Override
    public String toString() {
        return "Submit";
    }
}

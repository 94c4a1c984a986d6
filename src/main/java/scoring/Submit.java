package scoring;

/**
 * Stateless action that triggers submission of the current MastersScoringUiState. equals accepts any Submit.
 */
public final class Submit extends MastersScoringEvent {
    public static final Submit instance = new Submit();

    public Submit() {
        super(0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Submit)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1960784595;
    }

    public final String toString() {
        return "Submit";
    }
}

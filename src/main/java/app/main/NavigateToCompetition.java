/*
 * Effect asking the UI to open one competition. MainViewModel sends it for CompetitionClicked, and
 * ContinuationLambda turns it into navigation to competition/<id>.
 */
package app.main;

public final class NavigateToCompetition extends AppAction {
    public final int competitionId;

    public NavigateToCompetition(int competitionId) {
        this.competitionId = competitionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToCompetition)) {
            return false;
        }
        NavigateToCompetition other = (NavigateToCompetition) obj;
        // Two effects are equal exactly when their competition ids match, and hashCode is derived
        // from that same id.
        return competitionId == other.competitionId;
    }

    public final int hashCode() {
        return Integer.hashCode(competitionId);
    }

    public final String toString() {
        return "NavigateToCompetition(competitionId=" + competitionId + ")";
    }
}

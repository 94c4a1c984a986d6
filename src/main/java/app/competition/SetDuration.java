/*
 * Event carrying a duration in seconds. Two instances are equal exactly when their seconds match,
 * and hashCode is derived from seconds alone, so equal events hash alike.
 */
package app.competition;

public final class SetDuration extends CountingScoringUiEvent {
  public final int seconds;

  public SetDuration(int seconds) {
    this.seconds = seconds;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SetDuration)) {
      return false;
    }
    SetDuration that = (SetDuration) other;
    return seconds == that.seconds;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(seconds);
  }

  @Override
  public String toString() {
    return "SetDuration(seconds=" + seconds + ")";
  }
}

/*
 * Event carrying the single-foot counting flag. Equality compares only that flag, and hashCode
 * uses Boolean.hashCode, so equal events share a hash and there are only two possible hash values.
 */
package app.competition;

public final class SetSingleFootCounting extends CountingScoringUiEvent {
  public final boolean enabled;

  public SetSingleFootCounting(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SetSingleFootCounting)) {
      return false;
    }
    SetSingleFootCounting that = (SetSingleFootCounting) other;
    return enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(enabled);
  }

  @Override
  public String toString() {
    return "SetSingleFootCounting(enabled=" + enabled + ")";
  }
}

/*
 * Recomposition callback that redraws a timer display. Case index 0 shows the counting timer and
 * any other index shows the endurance timer, each with the captured active flag and the stored
 * changed bits plus bit 0.
 */
package app.competition;

import androidx.compose.runtime.Composer;

import app.countdown.EnduranceScoringUiState;

import app.ui.RefereeComposeUtils;

import app.countdown.EnduranceScoreScreenKt;

import app.update.UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusContent implements Function2 {
  public final int caseIndex;
  /**
   * Typed as the shared UiState, but it must be a CountingScoringUiState for case 0 and an
   * EnduranceScoringUiState otherwise, or the cast in invoke throws ClassCastException.
   */
  public final UiState state;
  public final boolean active;
  public final int changed;

  public StatusContent(UiState state, boolean active, int changed, int caseIndex) {
    this.caseIndex = caseIndex;
    this.state = state;
    this.active = active;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    Composer c = (Composer) composer;
    switch (caseIndex) {
      case 0:
        CountingScoringUiState countingState = (CountingScoringUiState) state;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RefereeComposeUtils.TimerDisplay(countingState, active, c, changedFlags);
        break;
      default:
        EnduranceScoringUiState enduranceState = (EnduranceScoringUiState) state;
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        EnduranceScoreScreenKt.EnduranceTimerDisplay(enduranceState, active, c, changedFlags2);
        break;
    }
    return Unit.INSTANCE;
  }
}

/*
 * Recomposition callback that redraws ShowSubmitButton with the captured UI state and submit
 * handler, passing the stored changed bits with bit 0 set. The case index is stored, but both
 * branches make the identical call.
 */
package app.competition;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.RefereeComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubmitButtonContent implements Function2 {
  public final int caseIndex;
  public final CountingScoringUiState uiState;
  /**
   * Given to the button as is; nothing here calls it.
   */
  public final Function0 onSubmit;
  public final int changed;
  public SubmitButtonContent(CountingScoringUiState uiState, Function0 onSubmit, int changed, int caseIndex) {
    this.caseIndex = caseIndex;
    this.uiState = uiState;
    this.onSubmit = onSubmit;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    Composer c = (Composer) composer;
    switch (caseIndex) {
      case 0:
        // Bit 0 of changed is forced on, so changed 4 becomes 5 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RefereeComposeUtils.ShowSubmitButton(uiState, onSubmit, c, changedFlags);
        break;
      default:
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RefereeComposeUtils.ShowSubmitButton(uiState, onSubmit, c, changedFlags2);
        break;
    }
    return Unit.INSTANCE;
  }
}

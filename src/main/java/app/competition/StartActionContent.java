/*
 * Recomposition callback that redraws StartOrActionButton with the captured UI state and action
 * handler, forwarding the caller's changed bits with bit 0 forced on. Both case index branches do
 * the same thing.
 */
package app.competition;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.RefereeComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StartActionContent implements Function2 {
  public final int caseIndex;
  public final CountingScoringUiState uiState;
  public final Function1 onAction;
  public final int changed;

  public StartActionContent(CountingScoringUiState uiState, Function1 onAction, int changed, int caseIndex) {
    this.caseIndex = caseIndex;
    this.uiState = uiState;
    this.onAction = onAction;
    // Stored so that the original change bits are passed to the button again on every
    // recomposition.
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    Composer c = (Composer) composer;
    switch (caseIndex) {
      case 0:
        // Bit 0 of changed is forced on, so changed 2 becomes 3 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RefereeComposeUtils.StartOrActionButton(uiState, onAction, c, changedFlags);
        break;
      default:
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RefereeComposeUtils.StartOrActionButton(uiState, onAction, c, changedFlags2);
        break;
    }
    return Unit.INSTANCE;
  }
}

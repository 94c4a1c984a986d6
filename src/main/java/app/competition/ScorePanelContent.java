/*
 * Recomposition callback that redraws a single-foot switch with the captured selected flag, change
 * handler and highlight flag.
 */
package app.competition;

import androidx.compose.runtime.Composer;

import app.ui.RefereeComposeUtils;

import app.countdown.EnduranceScoreScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * caseIndex 0 renders SingleFootSwitch and any other value renders SingleFootSwitch. The
 * constructor's changed argument is dropped, and both compute their flags from 1.
 */
public final class ScorePanelContent implements Function2 {
  public final int caseIndex;
  public final boolean selected;
  /**
   * Passed straight to the switch; this class never calls it.
   */
  public final Function1 onChange;
  public final boolean highlighted;

  public ScorePanelContent(
    boolean selected,
    Function1 onChange,
    boolean highlighted,
    int changed,
    int caseIndex
  ) {
    this.caseIndex = caseIndex;
    this.selected = selected;
    this.onChange = onChange;
    this.highlighted = highlighted;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    Composer c = (Composer) composer;
    switch (caseIndex) {
      case 0:
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Case 0 uses the switch from RefereeComposeUtils, while the default branch uses the one
        // from EnduranceScoreScreenKt, so the two same-named composables are different functions.
        RefereeComposeUtils.SingleFootSwitch(selected, onChange, highlighted, c, changedFlags);
        break;
      default:
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        EnduranceScoreScreenKt.SingleFootSwitch(selected, onChange, highlighted, c, changedFlags2);
        break;
    }
    return Unit.INSTANCE;
  }
}

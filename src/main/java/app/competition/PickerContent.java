/*
 * Recomposition callback that redraws either the duration picker or the target count selector with
 * the same captured selected value, enabled flag and change handler, using whichever Composer it
 * is given.
 */
package app.competition;

import androidx.compose.runtime.Composer;

import app.ui.RefereeComposeUtils;

import app.countdown.EnduranceScoreScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * caseIndex 0 renders TimerDurationPicker and any other value renders TargetCountSelector. The
 * constructor's changed argument is dropped, and both branches compute their flags from 1.
 */
public final class PickerContent implements Function2 {
  public final int caseIndex;
  /**
   * Handed unchanged to the picker as its current selection; no range check is made here.
   */
  public final int selected;
  public final boolean enabled;
  public final Function1 onChange;

  public PickerContent(
    int selected,
    boolean enabled,
    Function1 onChange,
    int changed,
    int caseIndex
  ) {
    this.caseIndex = caseIndex;
    this.selected = selected;
    this.enabled = enabled;
    this.onChange = onChange;
  }

  @Override
  public Object invoke(Object $composer, Object $force) {
    Composer local = (Composer) $composer;
    switch (caseIndex) {
      case 0:
        // 0b001 is simply 1, the same starting value the default branch uses.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0b001);
        RefereeComposeUtils.TimerDurationPicker(
          selected,
          enabled,
          onChange,
          local,
          changedFlags
        );
        break;
      default:
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0b001);
        EnduranceScoreScreenKt.TargetCountSelector(
          selected,
          enabled,
          onChange,
          local,
          changedFlags2
        );
        break;
    }
    return Unit.INSTANCE;
  }
}

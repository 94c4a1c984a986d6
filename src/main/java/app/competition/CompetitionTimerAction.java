/*
 * Recomposition callback that redraws one of two scoreboard composables with the same captured
 * state, change handler and modifier, using the Composer it is handed; the second argument is not
 * read.
 */
package app.competition;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.RefereeComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * caseIndex 0 renders RoundScoreboard and any other value renders LandscapeScoreboard. The constructor's
 * changed argument is not stored.
 */
public final class CompetitionTimerAction implements Function2 {
  public final int caseIndex;
  public final CountingScoringUiState countingState;
  /**
   * Passed through untouched to whichever scoreboard is drawn.
   */
  public final Function1 onChange;
  public final Modifier modifier;

  public CompetitionTimerAction(
    CountingScoringUiState countingState,
    Function1 onChange,
    Modifier modifier,
    int changed,
    int caseIndex
  ) {
    this.caseIndex = caseIndex;
    this.countingState = countingState;
    this.onChange = onChange;
    this.modifier = modifier;
  }

  @Override
  public Object invoke(Object $composer, Object $force) {
    Composer local = (Composer) $composer;
    switch (caseIndex) {
      case 0:
        // Flags are always built from the constant 1 | 0x180, which is 0x181 or 385, so no
        // caller-supplied change bits reach the scoreboard; the default branch uses the same
        // constant.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | 0x180);
        RefereeComposeUtils.RoundScoreboard(
          countingState,
          onChange,
          modifier,
          local,
          changedFlags
        );
        break;
      default:
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1 | 0x180);
        RefereeComposeUtils.LandscapeScoreboard(
          countingState,
          onChange,
          modifier,
          local,
          changedFlags2
        );
        break;
    }
    return Unit.INSTANCE;
  }
}

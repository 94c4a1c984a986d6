package app.competition;

import com.obbedex.referee.data.remote.dto.Competition;

import androidx.compose.runtime.Composer;

import app.countdown.CountdownViewModel;

import androidx.compose.material3.windowsizeclass.WindowSizeClass;

import app.ui.RefereeComposeUtils;

import app.countdown.EnduranceScoreScreenKt;

import app.update.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two screens. caseIndex 0 renders ScoreSubmitScreen with a CountingScoreViewModel; any
 * other value renders EnduranceScoreScreen with a CountdownViewModel.
 */
public final class CompetitionRoundAction implements Function2 {
  public final int competitionId;
  public final int registrationId;
  public final Competition competition;
  public final WindowSizeClass windowSizeClass;
  public final Function0 onCancel;
  public final Function0 onConfirm;
  public final BaseViewModel viewModel;
  public final int changed;
  public final int caseIndex;

  public CompetitionRoundAction(
    int competitionId,
    int registrationId,
    Competition competition,
    WindowSizeClass windowSizeClass,
    Function0 onCancel,
    Function0 onConfirm,
    BaseViewModel viewModel,
    int changed,
    int caseIndex
  ) {
    this.caseIndex = caseIndex;
    this.competitionId = competitionId;
    this.registrationId = registrationId;
    this.competition = competition;
    this.windowSizeClass = windowSizeClass;
    this.onCancel = onCancel;
    this.onConfirm = onConfirm;
    this.viewModel = viewModel;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object $composer, Object $force) {
    switch (caseIndex) {
      case 0:
        // viewModel must be a CountingScoreViewModel for case 0 and a CountdownViewModel otherwise, or the
        // cast throws ClassCastException.
        CountingScoreViewModel countingViewModel = (CountingScoreViewModel) viewModel;
        Composer local = (Composer) $composer;

        // Bit 0 of changed is set before it goes through updateChangedFlags; for example, changed 6 becomes
        // 7. The same is done in the default branch.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RefereeComposeUtils.ScoreSubmitScreen(
          competitionId,
          registrationId,
          competition,
          windowSizeClass,
          onCancel,
          onConfirm,
          countingViewModel,
          local,
          changedFlags
        );
        break;
      default:
        CountdownViewModel countdownViewModel = (CountdownViewModel) viewModel;
        Composer localComposer = (Composer) $composer;
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        EnduranceScoreScreenKt.EnduranceScoreScreen(
          competitionId,
          registrationId,
          competition,
          windowSizeClass,
          onCancel,
          onConfirm,
          countdownViewModel,
          localComposer,
          changedFlags2
        );
        break;
    }
    return Unit.INSTANCE;
  }
}

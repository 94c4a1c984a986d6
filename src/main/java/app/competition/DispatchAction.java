/*
 * Zero-argument action that sends the view model a StateReducer built with 25 for case index 0 or
 * 24 for any other index, then returns Unit.
 */
package app.competition;

import app.referee.StateReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
  public final int caseIndex;
  /**
   * Used on every invoke without a null check.
   */
  public final CountingScoreViewModel viewModel;

  public DispatchAction(CountingScoreViewModel viewModel, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = viewModel;
  }

  @Override
  public Object invoke() {
    switch (caseIndex) {
      case 0:
        viewModel.updateState(new StateReducer(25));
        break;
      default:
        viewModel.updateState(new StateReducer(24));
        break;
    }
    return Unit.INSTANCE;
  }
}

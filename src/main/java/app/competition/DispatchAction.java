package app.competition;

import app.referee.StateReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each call builds a fresh StateReducer and dispatches it: 25 for caseIndex 0, 24 for any other
 * value.
 */
public final class DispatchAction implements Function0 {
  public final int caseIndex;
  public final CountingScoreViewModel session;

  public DispatchAction(CountingScoreViewModel session, int caseIndex) {
    this.caseIndex = caseIndex;
    this.session = session;
  }

  @Override
  public Object invoke() {
    switch (caseIndex) {
      case 0:
        StateReducer reducer = new StateReducer(25);
        session.updateState(reducer);
        break;
      default:
        StateReducer timerReducer = new StateReducer(24);
        session.updateState(timerReducer);
        break;
    }
    return Unit.INSTANCE;
  }
}

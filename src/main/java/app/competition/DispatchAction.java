package app.competition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each call builds a fresh CountingStateReducer and dispatches it: 25 for caseIndex 0, 24 for any other
 * value.
 */
public final class DispatchAction implements Function0 {
  public final int caseIndex;
  public final TimerViewModel session;

  public DispatchAction(TimerViewModel session, int caseIndex) {
    this.caseIndex = caseIndex;
    this.session = session;
  }

  @Override
  public Object invoke() {
    switch (caseIndex) {
      case 0:
        CountingStateReducer reducer = new CountingStateReducer(25);
        session.updateState(reducer);
        break;
      default:
        CountingStateReducer timerReducer = new CountingStateReducer(24);
        session.updateState(timerReducer);
        break;
    }
    return Unit.INSTANCE;
  }
}

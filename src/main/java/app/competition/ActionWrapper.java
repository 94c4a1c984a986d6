package app.competition;

import app.countdown.SetSingleFootEnabled;
import app.countdown.SetTargetCount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a raw value into a state-change object before passing it to action. Cases 0 and 2 give
 * SetDuration, 1 and 3 give SetSingleFootCounting, 4 and 6 give SetTargetCount, and 5 or any
 * other value gives SetSingleFootEnabled.
 */
public final class ActionWrapper implements Function1 {
  public final int caseIndex;
  public final Function1 action;

  public ActionWrapper(int caseIndex, Function1 action) {
    this.caseIndex = caseIndex;
    this.action = action;
  }

  @Override
  public Object invoke(Object raw) {
    switch (caseIndex) {
      case 0:
        // Cases 0, 2, 4 and 6 need an Integer, the rest a Boolean. A wrong type throws
        // ClassCastException, and null throws NullPointerException on unboxing.
        int seconds = ((Integer) raw).intValue();
        SetDuration source = new SetDuration(seconds);
        action.invoke(source);
        break;
      case 1:
        boolean enabled = ((Boolean) raw).booleanValue();
        SetSingleFootCounting source2 = new SetSingleFootCounting(enabled);
        action.invoke(source2);
        break;
      case 2:
        int durationSeconds = ((Integer) raw).intValue();
        SetDuration source3 = new SetDuration(durationSeconds);
        action.invoke(source3);
        break;
      case 3:
        boolean singleFootCounting = ((Boolean) raw).booleanValue();
        SetSingleFootCounting source4 = new SetSingleFootCounting(singleFootCounting);
        action.invoke(source4);
        break;
      case 4:
        int targetCount = ((Integer) raw).intValue();
        SetTargetCount source5 = new SetTargetCount(targetCount);
        action.invoke(source5);
        break;
      case 5:
        boolean singleFoot = ((Boolean) raw).booleanValue();
        SetSingleFootEnabled  source6 = new SetSingleFootEnabled(singleFoot);
        action.invoke(source6);
        break;
      case 6:
        int count = ((Integer) raw).intValue();
        SetTargetCount source7 = new SetTargetCount(count);
        action.invoke(source7);
        break;
      default:
        boolean singleFootEnabled = ((Boolean) raw).booleanValue();
        SetSingleFootEnabled  source8 = new SetSingleFootEnabled(singleFootEnabled);
        action.invoke(source8);
        break;
    }
    return Unit.INSTANCE;
  }
}

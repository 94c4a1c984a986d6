/*
 * Adapts a one-argument callback that receives a plain Integer or Boolean so that the receiver
 * gets a typed event object instead. The stored case index alone decides which event class is
 * built, and the action's own return value is discarded in favour of Unit.
 */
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
  /**
   * Fixed at construction. Cases 0, 2, 4 and 6 expect an Integer, while cases 1, 3 and 5 and every
   * value outside 0 to 6 expect a Boolean.
   */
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
        // raw must be a non-null Integer here; a Boolean throws ClassCastException, and null
        // throws NullPointerException during unboxing.
        int seconds = ((Integer) raw).intValue();
        action.invoke(new SetDuration(seconds));
        break;
      case 1:
        boolean enabled = ((Boolean) raw).booleanValue();
        action.invoke(new SetSingleFootCounting(enabled));
        break;
      case 2:
        int durationSeconds = ((Integer) raw).intValue();
        action.invoke(new SetDuration(durationSeconds));
        break;
      case 3:
        boolean singleFootCounting = ((Boolean) raw).booleanValue();
        action.invoke(new SetSingleFootCounting(singleFootCounting));
        break;
      case 4:
        int targetCount = ((Integer) raw).intValue();
        action.invoke(new SetTargetCount(targetCount));
        break;
      case 5:
        boolean singleFoot = ((Boolean) raw).booleanValue();
        action.invoke(new SetSingleFootEnabled(singleFoot));
        break;
      case 6:
        int count = ((Integer) raw).intValue();
        action.invoke(new SetTargetCount(count));
        break;
      default:
        // Negative indexes also land here, so caseIndex -1 expects a Boolean and yields
        // SetSingleFootEnabled.
        boolean singleFootEnabled = ((Boolean) raw).booleanValue();
        action.invoke(new SetSingleFootEnabled(singleFootEnabled));
        break;
    }
    return Unit.INSTANCE;
  }
}

/*
 * Zero-argument action that, when run, hands a stored int to a callback unless it was built with
 * the suppressed flag. Both case indexes behave identically, and the result is always Unit.
 */
package app.competition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCallback implements Function0 {
  public final int caseIndex;
  /**
   * When true, invoke does nothing and the callback is never called.
   */
  public final boolean suppressed;
  public final Function1 callback;
  public final int value;

  public DeferredCallback(
    boolean suppressed,
    Function1 callback,
    int value,
    int caseIndex
    ) {
    this.caseIndex = caseIndex;
    this.suppressed = suppressed;
    this.callback = callback;
    this.value = value;
  }

  @Override
  public Object invoke() {
    switch (caseIndex) {
      case 0:
        if(!suppressed) {
          Integer intVal = Integer.valueOf(value);
          callback.invoke(intVal);
        }
        return Unit.INSTANCE;
      default:
        if(!suppressed) {
          Integer intVal = Integer.valueOf(value);
          callback.invoke(intVal);
        }
        return Unit.INSTANCE;
    }
  }
}

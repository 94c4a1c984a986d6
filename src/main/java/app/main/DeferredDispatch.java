package app.main;

import core.UnitValue;
import functions.ComposableFunction0;
import functions.ComposableFunction1;

/**
 * Kind 0 sends TabSelected(index) to a MainViewModel. Other kinds call target with index minus
 * one, clamped at 0, so 0 and 1 both give 0 and 3 gives 2.
 */
public final class DeferredDispatch implements ComposableFunction0 {
    public final int index;
    public final int kind;
    public final Object target;

    public DeferredDispatch(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MainViewModel) target).handleAction(new TabSelected(index));
                break;
            default:
                ComposableFunction1 cb = (ComposableFunction1) target;
                int pos = index - 1;
                if (pos < 0) {
                    pos = 0;
                }
                cb.invoke(pos);
                break;
        }
        return UnitValue.INSTANCE;
    }
}

/*
 * Zero-argument callback. For kind 0 it sends TabSelected(index) to a MainViewModel. For any other
 * kind it passes index minus one, clamped at zero, to a one-argument function.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredDispatch implements Function0<Unit> {
    public final int index;
    public final int kind;
    public final Object target;

    public DeferredDispatch(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    public final Unit invoke() {
        switch (kind) {
            case 0:
                ((MainViewModel) target).handleAction(new TabSelected(index));
                break;
            default:
                Function1 cb = (Function1) target;
                // For index 3 the callback receives 2, while index 0 gives -1, which is raised to
                // 0.
                int pos = index - 1;
                if (pos < 0) {
                    pos = 0;
                }
                cb.invoke(pos);
                break;
        }
        return Unit.INSTANCE;
    }
}

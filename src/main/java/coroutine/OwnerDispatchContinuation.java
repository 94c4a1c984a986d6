package coroutine;

import l8.c0_2;
import l8.v_2;

/**
 * Continuation of {@link SuspendOwner#dispatch}, holding the locals kept across suspension.
 */
public final class OwnerDispatchContinuation extends n6.c_2 {
    public v_2 spilledFirst;
    public v_2 spilledSecond;
    public c0_2 spilledCell;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public OwnerDispatchContinuation(SuspendOwner owner, n6.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering so the resumed dispatch can read it from this object.
        this.result = result;
        // mark the call as a resumption
        label |= 0x80000000;
        // The first argument is null on resumption; the spilled fields carry the two v_2 values
        // and the cell.
        return owner.dispatch(null, this);
    }
}

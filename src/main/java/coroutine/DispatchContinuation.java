package coroutine;

import l8.z_2;

/**
 * Continuation of {@link SuspendFlow#dispatch}, holding the locals kept across suspension.
 */
public final class DispatchContinuation extends n6.c_2 {
    public SuspendFlow spilledFlow;
    public Object spilledValue;
    public z_2 spilledNode;
    public Object spilledExtra;
    public Object result;
    public int label;
    public final SuspendFlow owner;

    public DispatchContinuation(SuspendFlow owner, n6.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering so the resumed dispatch can read it from this object.
        this.result = result;
        // mark the call as a resumption
        label |= 0x80000000;
        // The first argument is null on resumption because the spilled fields carry the value,
        // node and extra state.
        return owner.dispatch(null, this);
    }
}

package coroutine;

/**
 * Continuation of {@link SuspendFlow#apply}, holding the locals kept across suspension.
 */
public final class ApplyContinuation extends n6.c_2 {
    public SuspendFlow spilledFlow;
    public StateMachine spilledMachine;
    public boolean spilledFlag;
    public Object result;
    public int label;
    public final SuspendFlow owner;

    public ApplyContinuation(SuspendFlow owner, n6.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering so the resumed call can read it from this object.
        this.result = result;
        // mark the call as a resumption
        label |= 0x80000000;
        // On resumption all state travels in this continuation, so the first argument is passed as
        // null.
        return owner.apply(null, this);
    }
}

package coroutine;

import l8.e0_2;

/**
 * Continuation of {@link StateMachine#step}, holding the locals kept across suspension.
 */
public final class StepContinuation extends n6.c_2 {
    public StateMachine spilledMachine;
    public e0_2 spilledElement;
    public Object result;
    public int label;
    public final StateMachine owner;

    public StepContinuation(StateMachine owner, n6.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored here before re-entering so the resumed call can read it from this object.
        this.result = result;
        // mark the call as a resumption
        label |= 0x80000000;
        // The high bit keeps the state number in the low bits; for example, label 2 becomes
        // 0x80000002.
        return StateMachine.step(owner, this);
    }
}

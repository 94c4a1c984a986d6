package app.api;

public final class AuthContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RefereeService owner;
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object result;
    public String tag;
    public int label;

    public AuthContinuation(RefereeService refereeService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = refereeService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set first. authorize takes only this object, with
        // no other arguments.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.authorize(this);
    }
}

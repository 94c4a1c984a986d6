package app.api;

public final class WithTokenRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object block;
    public final RefereeService owner;
    public Object response;
    public Object result;
    public int label;

    public WithTokenRefreshContinuation(RefereeService refereeService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = refereeService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set first, then withTokenRefresh is re-entered with a
        // null first argument.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.withTokenRefresh(null, this);
    }
}

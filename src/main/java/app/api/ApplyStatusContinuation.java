/*
 * Holds the suspended state of AuthApiService.getApplyStatus: the owner, the mobile value, the
 * resumed result and the label step counter.
 */
package app.api;

public final class ApplyStatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthApiService owner;
    public Object result;
    public int label;
    public String mobile;

    public ApplyStatusContinuation(AuthApiService authApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = authApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume the result is stored and the sign bit of label is set, then getApplyStatus
        // runs again with a null mobile.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getApplyStatus(null, this);
    }
}

package app.api;

import com.obbedex.referee.data.remote.dto.ApplyRefereeRequest;

public final class ApplyRefereeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthApiService owner;
    public ApplyRefereeRequest request;
    public Object result;
    public int label;

    public ApplyRefereeContinuation(AuthApiService authApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = authApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set first, then applyReferee is re-entered
        // with a null request.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyReferee(null, this);
    }
}

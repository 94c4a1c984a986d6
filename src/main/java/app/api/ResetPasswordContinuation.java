package app.api;

import com.obbedex.referee.data.remote.dto.ResetPasswordByCodeRequest;

public final class ResetPasswordContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final UserApiService owner;
    public ResetPasswordByCodeRequest request;
    public Object result;
    public int label;

    public ResetPasswordContinuation(UserApiService userApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set before resetPasswordByCode is
        // re-entered with null in place of the request.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resetPasswordByCode(null, this);
    }
}

package app.api;

import com.obbedex.referee.data.remote.dto.SendForgotCodeRequest;

public final class SendForgotCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final UserApiService owner;
    public SendForgotCodeRequest request;
    public Object result;
    public int label;

    public SendForgotCodeContinuation(UserApiService userApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are stored before sendForgotPasswordCode runs
        // again, with null in place of the request.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendForgotPasswordCode(null, this);
    }
}

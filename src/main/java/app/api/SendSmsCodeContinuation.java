package app.api;

import com.obbedex.referee.data.remote.dto.SendSmsCodeRequest;

public final class SendSmsCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthApiService owner;
    public Object result;
    public SendSmsCodeRequest request;
    public int label;

    public SendSmsCodeContinuation(AuthApiService authApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = authApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set before sendSmsCode is re-entered with a
        // null request.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendSmsCode(null, this);
    }
}

package app.api;

import com.obbedex.referee.data.remote.dto.LoginPhoneRequest;

public final class LoginPhoneContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthApiService owner;
    public Object result;
    public LoginPhoneRequest request;
    public int label;

    public LoginPhoneContinuation(AuthApiService authApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = authApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set before loginWithPhone is re-entered
        // with a null request.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginWithPhone(null, this);
    }
}

/*
 * Holds the suspended state of AuthApiService.refreshToken: the owning service, a token string,
 * the resumed result and the step label.
 */
package app.api;

public final class RefreshTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthApiService owner;
    public String token;
    public Object result;
    public int label;

    public RefreshTokenContinuation(AuthApiService authApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = authApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result and the label's sign bit are set first, then refreshToken is re-entered with
        // a null token.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshToken(null, this);
    }
}

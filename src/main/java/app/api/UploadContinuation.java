package app.api;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthApiService owner;
    public byte[] data;
    public String name;
    public Object result;
    public int label;

    public UploadContinuation(AuthApiService authApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = authApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set first, then uploadImage is re-entered with
        // null data and name.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadImage(null, null, this);
    }
}

package app.api;

public final class UploadContinuation extends n6.c_2 {
    public final AuthApiService owner;
    public byte[] data;
    public String name;
    public Object result;
    public int state;

    public UploadContinuation(AuthApiService authApiService, n6.c_2 continuation) {
        super(continuation);
        this.owner = authApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of state are set first, then uploadImage is re-entered with
        // null data and name.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.uploadImage(null, null, this);
    }
}

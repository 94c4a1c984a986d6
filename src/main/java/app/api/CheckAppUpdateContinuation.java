package app.api;

public final class CheckAppUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String currentVersion;
    public String appCode;
    public String platform;
    public String channel;
    public final AppUpdateApiService owner;
    public Object result;
    public int label;

    public CheckAppUpdateContinuation(AppUpdateApiService appUpdateApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = appUpdateApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value and the top bit of label are set before checkAppUpdate is re-entered,
        // which receives null for all four arguments.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAppUpdate(null, null, null, null, this);
    }
}

/*
 * Connects an OkHttp asynchronous call to a coroutine continuation. onResponse resumes the
 * continuation with the response, and onFailure resumes it with the IOException wrapped as a
 * failure result. invoke, used as a one-argument function, calls d() on the stored call, swallows
 * any throwable and returns Unit.
 */
package app.imageloader;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ContinuationCallback implements Callback, Function1 {

    public final b8.j_2 call;
    public final e7.k_2 continuation;

    public ContinuationCallback(b8.j_2 call, e7.k_2 continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            this.call.d();
        } catch (Throwable unused) {
            // failures while cancelling the call are ignored
        }
        return Unit.INSTANCE;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        // The incoming call is cast to b8.j_2. When its s flag is true the failure is dropped, so
        // the continuation is not resumed at all.
        if (((b8.j_2) call).s) {
            return;
        }
        this.continuation.resumeWith(ResultKt.createFailure(e));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        this.continuation.resumeWith(response);
    }
}

/*
 * Holds a lifecycle and a coroutine job; when d is called with an owner, the job is cancelled with
 * a null cause, and the owner argument is not used.
 */
package image.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import concurrency.CoroutineJob;

public final class BaseRequestDelegate implements androidx.lifecycle.e_2 {

    public final Lifecycle lifecycle;
    public final CoroutineJob job;

    public BaseRequestDelegate(Lifecycle lifecycle, CoroutineJob job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final void d(LifecycleOwner owner) {
        this.job.cancel(null);
    }
}

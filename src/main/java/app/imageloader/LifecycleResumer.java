/*
 * Resumes a stored coroutine continuation with Unit when the observer callback o runs. The owner
 * passed to o is not used.
 */
package app.imageloader;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

public final class LifecycleResumer implements androidx.lifecycle.e_2 {
    public final e7.k_2 continuation;

    public LifecycleResumer(e7.k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void o(LifecycleOwner lifecycleOwner) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}

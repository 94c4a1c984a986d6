/*
 * Disposable handle whose dispose() calls removeCallbacks on host.e with the callback given at
 * construction. Both references are final.
 */
package app.platform;

import e7.h2;
import e7.q0_2;

import app.platform.e_2;

public final class RemoveCallbackDisposable implements q0_2 {
    public final e_2 host;
    public final h2 callback;

    public RemoveCallbackDisposable(e_2 host, h2 callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        host.e.removeCallbacks(callback);
    }
}

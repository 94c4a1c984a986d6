/*
 * Turns Android connectivity callbacks into calls on the monitor.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateListener extends ConnectivityManager.NetworkCallback {
    public final a2.b_2 monitor;

    public NetworkStateListener(a2.b_2 networkMonitor) {
        this.monitor = networkMonitor;
    }

    /**
     * Both callbacks pass the monitor and the network to a2.b_2.b, with true on availability and
     * false on loss.
     */
    @Override
    public final void onAvailable(Network network) {
        a2.b_2.b(this.monitor, network, true);
    }

    @Override
    public final void onLost(Network network) {
        a2.b_2.b(this.monitor, network, false);
    }
}

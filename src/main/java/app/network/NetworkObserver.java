/*
 * Declares an online check and a shutdown call for network observers.
 */
package app.network;

public interface NetworkObserver {
    boolean isOnline();

    void shutdown();
}

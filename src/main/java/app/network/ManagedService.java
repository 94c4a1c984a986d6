package app.network;

/**
 * Something that can report whether it is running and be stopped.
 */
public interface ManagedService {
    boolean isRunning();

    void shutdown();
}

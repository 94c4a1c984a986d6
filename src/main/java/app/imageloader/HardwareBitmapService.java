package app.imageloader;

/**
 * allowHardwareMainThread judges one requested size, while allowHardwareWorkerThread takes no arguments.
 */
public interface HardwareBitmapService {

    boolean allowHardwareMainThread(f4.g_2 size);

    boolean allowHardwareWorkerThread();
}

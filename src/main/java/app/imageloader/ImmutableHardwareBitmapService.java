package app.imageloader;

/**
 * Both checks return the same fixed flag, and the size passed in is ignored.
 */
public final class ImmutableHardwareBitmapService implements HardwareBitmapService {

    public final boolean allowHardware;

    public ImmutableHardwareBitmapService(boolean allowHardware) {
        this.allowHardware = allowHardware;
    }

    @Override
    public final boolean allowHardwareMainThread(f4.g_2 size) {
        return this.allowHardware;
    }

    @Override
    public final boolean allowHardwareWorkerThread() {
        return this.allowHardware;
    }
}

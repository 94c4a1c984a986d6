package app.imageloader;

/**
 * Both checks return the same fixed flag, and the size passed in is ignored.
 */
public final class ConstantPolicy implements CachePolicy {

    public final boolean enabled;

    public ConstantPolicy(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean isAllowed(f4.g_2 size) {
        return this.enabled;
    }

    @Override
    public final boolean isAvailable() {
        return this.enabled;
    }
}

package app.imageloader;

/**
 * isAllowed judges one requested size, while isAvailable takes no arguments.
 */
public interface CachePolicy {

    boolean isAllowed(f4.g_2 size);

    boolean isAvailable();
}

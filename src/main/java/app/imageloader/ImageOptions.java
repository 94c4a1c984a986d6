/*
 * Immutable image-loading settings: cache-key, network-observer and cache-header flags, a
 * bitmap-decode parallelism count and an EXIF orientation policy. Every field is final and the
 * only constructor sets fixed values, so all instances hold the same values.
 */
package app.imageloader;

public final class ImageOptions {

    public final boolean addLastModifiedToFileCacheKey;
    public final boolean networkObserverEnabled;
    public final boolean respectCacheHeaders;
    public final int bitmapFactoryMaxParallelism;
    public final w3.k_2 bitmapFactoryExifOrientationPolicy;

    /**
     * Defaults: all three flags true, bitmapFactoryMaxParallelism 4 and RESPECT_PERFORMANCE bitmapFactoryExifOrientationPolicy.
     */
    public ImageOptions() {
        this.addLastModifiedToFileCacheKey = true;
        this.networkObserverEnabled = true;
        this.respectCacheHeaders = true;
        this.bitmapFactoryMaxParallelism = 4;
        this.bitmapFactoryExifOrientationPolicy = w3.k_2.RESPECT_PERFORMANCE;
    }
}

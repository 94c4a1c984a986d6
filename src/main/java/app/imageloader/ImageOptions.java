package app.imageloader;

public final class ImageOptions {

    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final boolean allowConversion;
    public final int parallelism;
    public final w3.k_2 precision;

    /**
     * Defaults: all three allow flags true, parallelism 4 and RESPECT_PERFORMANCE precision.
     */
    public ImageOptions() {
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.allowConversion = true;
        this.parallelism = 4;
        this.precision = w3.k_2.RESPECT_PERFORMANCE;
    }
}

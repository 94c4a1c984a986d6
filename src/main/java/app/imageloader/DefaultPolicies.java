/*
 * Holds one shared default, the time source, set to CURRENT_TIME_MILLIS.
 */
package app.imageloader;

public abstract class DefaultPolicies {

    public static final TimeSupplier defaultPrecision = TimeSupplier.CURRENT_TIME_MILLIS;
}

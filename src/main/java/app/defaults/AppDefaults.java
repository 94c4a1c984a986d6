/*
 * Exposes one shared DefaultSettings instance, created when the class loads.
 */
package app.defaults;

public abstract class AppDefaults
{
	public static final DefaultSettings defaultSettings = new DefaultSettings();
}

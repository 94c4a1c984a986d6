/*
 * Implements dispose with an empty body, so disposal has no effect.
 */
package app.ui;

public final class NoOpDisposableEffectResult implements e0.e0_2
{
	@Override
	public final void dispose() {}
}

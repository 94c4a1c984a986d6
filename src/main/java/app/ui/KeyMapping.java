/*
 * Keeps one shared u2.i_2 built from a new g0_2(0) at class load.
 */
package app.ui;

public abstract class KeyMapping
{
	public static final u2.i_2 a;

	static
	{
		h0_2 initial = h0_2.e;
		a = new u2.i_2(new g0_2(0));
	}
}

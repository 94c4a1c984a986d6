/*
 * Every k0_2 equals any other k0_2, and all of them hash to 0, which keeps equals and hashCode
 * consistent.
 */
package app.ui;

public final class k0_2
{
	public static final k0_2 a = new k0_2();

	@Override
	public final boolean equals(Object other)
	{
		return this == other || other instanceof k0_2;
	}

	@Override
	public final int hashCode()
	{
		return 0;
	}
}

/*
 * A stateless element that reports a fixed value from o() and passes itself to static v6.a_2
 * helpers for get, minusKey and plus.
 */
package app.ui;

import q0.m_2;

public final class ScrollMotionDurationScale implements m_2
{
	/**
	 * Shared instance; with no fields, one copy serves every caller.
	 */
	public static final ScrollMotionDurationScale e = new ScrollMotionDurationScale();

	@Override
	public final float o()
	{
		// Always 1.0F.
		return 1.0F;
	}

	@Override
	public final Object fold(Object initial, t6.e_2 operation)
	{
		// Passes only this element to operation, once.
		return operation.invoke(initial, this);
	}

	@Override
	public final l6.g_2 get(l6.h_2 key)
	{
		return v6.a_2.R(this, key);
	}

	@Override
	public final l6.i_2 minusKey(l6.h_2 key)
	{
		return v6.a_2.a0(this, key);
	}

	@Override
	public final l6.i_2 plus(l6.i_2 context)
	{
		return v6.a_2.b0(this, context);
	}
}

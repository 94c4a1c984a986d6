/*
 * Wraps another n1. Calls to e, b and c are forwarded to it, while d and a read values derived
 * from the scroll state.
 */
package app.ui;

import p.n1;

public final class TextFieldScroll implements n1
{
	public final n1 a;

	public final e0.c0_2 b;

	public final e0.c0_2 c;

	public TextFieldScroll(n1 delegate, a1_2 scrollState)
	{
		this.a = delegate;
		// Variant 1 feeds d and variant 0 feeds a; swapping these lines would swap the two
		// results.
		this.b = e0.q_2.y(new x0_2(scrollState, 1));
		this.c = e0.q_2.y(new x0_2(scrollState, 0));
	}

	@Override
	public final float e(float v)
	{
		return this.a.e(v);
	}

	@Override
	public final Object b(o.w0_2 priority, t6.e_2 block, n6.c_2 continuation)
	{
		return this.a.b(priority, block, continuation);
	}

	@Override
	public final boolean d()
	{
		return ((Boolean)this.b.getValue()).booleanValue();
	}

	@Override
	public final boolean a()
	{
		return ((Boolean)this.c.getValue()).booleanValue();
	}

	@Override
	public final boolean c()
	{
		return this.a.c();
	}
}

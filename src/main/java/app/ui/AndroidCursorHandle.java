/*
 * Holds two composable-style functions that take a composer and a change bitmask. Each computes
 * flag bits to choose between calling N and emitting content. Afterwards each hands any non-null
 * scope from u a b0.a6_2 or r.k_2 that captures its own arguments. Method a reuses a cached a_2
 * keyed on offset and places content with TopMiddle through ScoringUtilsKt.PositionedContent.
 * Method b sizes content with the constants b and a.
 */
package app.ui;

import app.referee.ui.ScoringUtilsKt;

import e0.n1;

public abstract class AndroidCursorHandle
{
	public static final float a;

	public static final float b;

	static
	{
		// With a set to 25, b works out to 50 / 2.4142137, about 20.71.
		a = 25;
		// b = 2a / (1 + sqrt(2))
		b = a * 2.0f / 2.4142137f;
	}

	public static final void a(long offset, q0.l_2 content, e0.o_2 composer, int changed)
	{
		composer.T(-5185995);

		// Example: with changed = 128 and both f and g returning false, dirty is 128|2|16 = 146,
		// and 146 & 0x2db is still 146, so N is called whenever A is true.
		int dirty = changed | (composer.f(offset) ? 4 : 2) | (composer.g(content) ? 32 : 16);
		if ((dirty & 0x2db) == 146 && composer.A())
			composer.N();
		else
		{
			composer.S(-1739374713);

			boolean changed2 = composer.f(offset);
			Object value = composer.I();

			if (changed2 || value == e0.k_2.a)
			{
				value = new a_2(offset);
				composer.e0(value);
			}

			z.h_2 positionProvider = (z.h_2)value;

			composer.s(false);

			m0.a_2 handleContent = m0.f_2.b(composer, -1458480226, new r.k_2(content));
			ScoringUtilsKt.PositionedContent(positionProvider, z.g_2.TopMiddle, handleContent, composer, 432);
		}

		n1 scope = composer.u();
		if (scope != null)
		{
			scope.d = new b0.a6_2(offset, content, changed);
		}
	}

	public static final void b(q0.l_2 content, e0.o_2 composer, int changed)
	{
		composer.T(694251107);
		// Example: with changed = 0 and g false the masked value is 2, so N runs if A is true;
		// when g is true, 4 & 0xb is 0 and content is always emitted.
		if ((((composer.g(content) ? 4 : 2) | changed) & 0xb) == 2 && composer.A())
			composer.N();
		else
		{
			f8.l_2.p(composer, e1.c_2.R(androidx.compose.foundation.layout.c_2.i(content, b, a), c_2.e));
		}

		n1 scope = composer.u();
		if (scope != null)
		{
			scope.d = new r.k_2(content, changed, 2);
		}
	}
}

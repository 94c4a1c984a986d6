/*
 * Wraps a t1.v_2 result together with two nullable j1.r_2 values, inner b and outer c. It moves
 * offsets between the two and clamps them to a rectangle before querying the result for lines and
 * positions.
 */
package app.ui;

public final class TextLayoutResultProxy
{
	public j1.r_2 b;

	public j1.r_2 c;

	public final t1.v_2 a;

	public TextLayoutResultProxy(t1.v_2 textLayoutResult)
	{
		this.a = textLayoutResult;
	}

	public final long d(long rawOffset)
	{
		long result = rawOffset;

		// Converts with inner.i(outer, …) only when both are non-null and E() is true; otherwise
		// rawOffset is returned unchanged.
		j1.r_2 inner = this.b;
		if (inner != null)
		{
			j1.r_2 attachedInner = !inner.E() ? null : inner;
			if (attachedInner != null)
			{
				j1.r_2 outer = this.c;
				if (outer != null)
				{
					j1.r_2 attachedOuter = !outer.E() ? null : outer;
					if (attachedOuter != null)
					{
						result = attachedInner.i(attachedOuter, rawOffset);
					}
				}
			}
		}
		return result;
	}

	public final long a(long rawOffset)
	{
		j1.r_2 inner = this.b;

		// The rectangle becomes outer.o(inner, true) only when inner is set, E() is true and outer
		// is set. In every other case it stays v0.d_2.e.
		v0.d_2 rect = v0.d_2.e;
		if (inner != null)
		{
			v0.d_2 visible;
			if (inner.E())
			{
				j1.r_2 outer = this.c;
				if (outer != null)
				{
					visible = outer.o(inner, true);
				}
				else
				{
					visible = null;
				}
			}
			else
			{
				visible = rect;
			}

			if (visible != null)
				rect = visible;
		}
		float x;
		// Each axis is clamped separately. Example: with rect.a = 0 and rect.c = 100, an x of 150
		// becomes 100 and an x of -5 becomes 0, while y is clamped the same way between b and d.
		if (v0.c_2.d(rawOffset) < rect.a)
		{
			x = rect.a;
		}
		else if (v0.c_2.d(rawOffset) > rect.c)
		{
			x = rect.c;
		}
		else
		{
			x = v0.c_2.d(rawOffset);
		}
		float y;
		if (v0.c_2.e(rawOffset) < rect.b)
		{
			y = rect.b;
		}
		else if (v0.c_2.e(rawOffset) > rect.d)
		{
			y = rect.d;
		}
		else
		{
			y = v0.c_2.e(rawOffset);
		}

		return p8.e_2.e(x, y);
	}

	public final boolean c(long rawOffset)
	{
		// After clamping and converting, the line is found from y with g. The check then passes
		// when x lies within that line's h to i range, both ends included.
		long offset = d(a(rawOffset));
		float y = v0.c_2.e(offset);
		t1.v_2 layoutResult = this.a;
		int line = layoutResult.g(y);
		return v0.c_2.d(offset) >= layoutResult.h(line) && v0.c_2.d(offset) <= layoutResult.i(line);
	}

	public final int b(long rawOffset, boolean clampToVisibleBounds)
	{
		// Clamping is skipped when clampToVisibleBounds is false; the offset is converted through
		// d either way.
		long offset = d(clampToVisibleBounds ? a(rawOffset) : rawOffset);
		return this.a.l(offset);
	}

	public final long e(long rawOffset)
	{
		long result = rawOffset;

		j1.r_2 inner = this.b;
		if (inner != null)
		{
			j1.r_2 attachedInner = !inner.E() ? null : inner;
			if (attachedInner != null)
			{
				j1.r_2 outer = this.c;
				if (outer != null)
				{
					j1.r_2 attachedOuter = !outer.E() ? null : outer;
					if (attachedOuter != null)
					{
						// Converts in the reverse direction to d, with outer.i(inner, …), under
						// the same non-null and E() conditions.
						result = attachedOuter.i(attachedInner, rawOffset);
					}
				}
			}
		}
		return result;
	}
}

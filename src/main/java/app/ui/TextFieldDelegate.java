/*
 * Measures text and returns its width and height, each passed through j0_2.m, packed into one long
 * by f8.l_2.f.
 */
package app.ui;

public abstract class TextFieldDelegate
{
	public static final String a;

	static
	{
		a = c7.r_2.u0(10, "H");
	}

	public static final long a(t1.x_2 textStyle, f2.b_2 density, y1.d_2 fontFamilyResolver, String text, int maxLines)
	{
		// The constraints from a7.x_2.c(0, 0, 15) and the value 64 are fixed, so only style,
		// density, resolver, text and maxLines vary the result.
		t1.a_2 paragraph = v6.a_2.h(text, textStyle, a7.x_2.c(0, 0, 15), density, fontFamilyResolver, maxLines, 64);

		int width = j0_2.m(paragraph.a.a());

		int height = j0_2.m(paragraph.b());

		return f8.l_2.f(width, height);
	}

	/**
	 * Measures the constant sample a on one line.
	 */
	public static long b(t1.x_2 textStyle, f2.b_2 density, y1.d_2 fontFamilyResolver)
	{
		String sample = a;
		int maxLines = 1;

		return a(textStyle, density, fontFamilyResolver, sample, maxLines);
	}
}

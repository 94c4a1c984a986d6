/*
 * Runs the measurer's b on the text and rebuilds the result with an e8.z_2 range. The range
 * carries result.b, the input text length and the output text length. a is a shared e8.z_2 built
 * with two zeros.
 */
package app.ui;

public abstract class ValidatingOffsetMapping
{
	public static final e8.z_2 a;

	static
	{
		a = new e8.z_2(z1.n_2.a, 0, 0);
	}

	public static final z1.a0_2 a(z1.c0_2 measurer, t1.e_2 text)
	{
		z1.a0_2 result = measurer.b(text);

		e8.z_2 range = new e8.z_2(result.b, text.e.length(), result.a.e.length());
		return new z1.a0_2(result.a, range);
	}
}

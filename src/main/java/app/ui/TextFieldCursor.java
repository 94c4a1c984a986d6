/*
 * Builds the shared n.c0_2 from a builder whose b is set to 1000. The builder gets value/int pairs
 * 1 at 0 and 499, and 0 at 500 and 999. b is 2.
 */
package app.ui;

public abstract class TextFieldCursor
{
	public static final n.c0_2 a;

	public static final float b;

	static
	{
		b8.q_2 builder = new b8.q_2(5);
		builder.b = 1000;

		Float smallOne = 1.0f;
		builder.b(smallOne, 0);
		builder.b(smallOne, 499);
		Float smallZero = 0.0f;
		builder.b(smallZero, 500);
		builder.b(smallZero, 999);

		a = n.d_2.k(new n.h0_2(builder));
		b = 2;
	}
}

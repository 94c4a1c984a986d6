/*
 * Mutable holder of six public fields with no logic of its own.
 */
package app.ui;

public final class TextFieldSize
{
	public Object e;
	public t1.x_2 d;
	public long f;
	public f2.l_2 a;
	public f2.b_2 b;
	public y1.d_2 c;
}

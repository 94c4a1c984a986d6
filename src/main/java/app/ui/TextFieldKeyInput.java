/*
 * Bundles a text field's state, style, layout input and callbacks, and turns lists of edit
 * commands into a new value for the onValueChange callback k.
 */
package app.ui;

import java.util.ArrayList;

import java.util.List;

public final class TextFieldKeyInput
{
	public final z.f0_2 f;

	public final z.b0_2 b;

	public final z1.o_2 g;

	public final int l;

	public final t6.c_2 k;

	public final e1_2 h;

	public final boolean e;

	public final a0_2 i;

	public final LegacyTextFieldState a;

	public final z1.u_2 c;

	public final g0_2 j;

	public final boolean d;

	public TextFieldKeyInput(LegacyTextFieldState state, z.b0_2 textFieldStyle, z1.u_2 layoutInput, boolean enabled, boolean readOnly, z.f0_2 indicatorColors, z1.o_2 visualTransformation, e1_2 decorator, a0_2 layoutSettings, t6.c_2 onValueChange, int maxLines)
	{
		g0_2 defaultValue = j0_2.a_3;
		this.a = state;
		this.b = textFieldStyle;
		this.c = layoutInput;
		this.d = enabled;
		this.e = readOnly;
		this.f = indicatorColors;
		this.g = visualTransformation;
		this.h = decorator;
		this.i = layoutSettings;
		// j is always j0_2.a_3; it is not taken from any constructor argument.
		this.j = defaultValue;
		this.k = onValueChange;
		this.l = maxLines;
	}

	public final void a(List list)
	{
		a0.o_2 processor = this.a.d;
		// A new z1.k_2 is inserted at index 0, so it is applied before every command in list. The
		// processor h of the state's d then computes the result, which goes to k.
		ArrayList commands = i6.l_2.C0(list);
		commands.add(0, new z1.k_2());
		z1.u_2 result = processor.h(commands);
		this.k.invoke(result);
	}
}

/*
 * Measure policy with two shared instances: b uses mode 0 and c uses mode 1. Both report the width
 * and height that f2.a_2.h and g read from the constraints.
 */
package app.ui;

import java.util.ArrayList;

import java.util.List;

public final class TextFieldMeasurePolicy implements j1.i0_2
{
	public final int a;

	public TextFieldMeasurePolicy(int mode)
	{
		this.a = mode;
	}

	@Override
	public final j1.j0_2 d(j1.k0_2 scope, List list, long constraints)
	{
		switch (a)
		{
			case 0:
			{
				// Mode 0 measures every child with the incoming constraints and passes the
				// placeables to g5.k_2. An empty list still yields a layout with no placeables.
				ArrayList placeables = new ArrayList<>(list.size());
				int count = list.size();
				for (int i = 0; i < count; i++)
				{
					placeables.add(((j1.h0_2)list.get(i)).b(constraints));
				}
				int width = f2.a_2.h(constraints);
				int height = f2.a_2.g(constraints);
				g5.k_2 action = new g5.k_2(5, placeables);
				return scope.e0(width, height, i6.u_2.e, action);
			}
			default:
			{
				int width = f2.a_2.h(constraints);
				int height = f2.a_2.g(constraints);
				// Any mode other than 0 measures no child and uses g_2.i as its action.
				g_2 action = g_2.i;
				return scope.e0(width, height, i6.u_2.e, action);
			}
		}
	}

	public static final TextFieldMeasurePolicy b = new TextFieldMeasurePolicy(0);

	public static final TextFieldMeasurePolicy c = new TextFieldMeasurePolicy(1);
}

/*
 * Holds the state of a text field: the input session, scope and toolbar passed in, an a0.o_2
 * processor, and many e0.e1_2 cells. Each cell is created through e0.q_2.F with the same policy.
 * The getters read these cells and cast or unbox their values. Callers must store values of the
 * expected types or the casts fail.
 */
package app.ui;

import e0.n1;

import m1.h2;

public final class LegacyTextFieldState
{
	public final n1 b;

	public final h2 c;

	public m3.a_2 a;

	public boolean p;

	public final e0.e1_2 f;

	public final e0.e1_2 q;

	public final e0.e1_2 k;

	public final e0.e1_2 l;

	public final e0.e1_2 m;

	public final e0.e1_2 n;

	public final e0.e1_2 o;

	public final e0.e1_2 g;

	public final e0.e1_2 i;

	public final a2.b_2 r;

	public final r_2 t;

	public final r_2 u;

	public final a0.o_2 d;

	public t1.e_2 j;

	public z1.z_2 e;

	public j1.r_2 h;

	public t6.c_2 s;

	public final h7.m0_2 v;

	public LegacyTextFieldState(m3.a_2 inputSession, n1 scope, h2 textToolbar)
	{
		this.a = inputSession;
		this.b = scope;
		this.c = textToolbar;
		a0.o_2 processor = new a0.o_2(23);
		t1.e_2 initialText = t1.f_2.a;
		// The processor's f and g are seeded from the same initial text; g also takes
		// initialValue.b.
		z1.u_2 initialValue = new z1.u_2(initialText, t1.w_2.b, null);
		processor.f = initialValue;
		processor.g = new z1.j_2(initialText, initialValue.b);
		this.d = processor;
		Boolean falseValue = Boolean.FALSE;
		e0.s0_2 policy = e0.s0_2.i;
		// f, l, m, n and o start false and q starts true. b() unboxes f, so f must never hold
		// null.
		this.f = e0.q_2.F(falseValue, policy);
		this.g = e0.q_2.F(new f2.e_2(0), policy);
		this.i = e0.q_2.F(null, policy);
		this.k = e0.q_2.F(d0_2.None, policy);
		this.l = e0.q_2.F(falseValue, policy);
		this.m = e0.q_2.F(falseValue, policy);
		this.n = e0.q_2.F(falseValue, policy);
		this.o = e0.q_2.F(falseValue, policy);
		this.p = true;
		this.q = e0.q_2.F(Boolean.TRUE, policy);
		this.r = new a2.b_2(textToolbar);
		this.s = g_2.q;
		this.t = new r_2(this, 4);
		this.u = new r_2(this, 3);
		this.v = w0.b0_2.f();
	}

	public final j1.r_2 c()
	{
		j1.r_2 coordinates = this.h;
		// Returns h only when it is non-null and E() is true; an unset h or one failing E() both
		// give null.
		if ((coordinates != null) && (coordinates.E()))
			return coordinates;
		return null;
	}

	public final TextLayoutResultProxy d()
	{
		// i starts as null, so d() returns null until a TextLayoutResultProxy is stored.
		return (TextLayoutResultProxy)this.i.getValue();
	}

	public final d0_2 a()
	{
		return (d0_2)this.k.getValue();
	}

	public final boolean b()
	{
		return ((Boolean)this.f.getValue()).booleanValue();
	}
}

/*
 * Defines twenty-four long constants, a through x, each computed once at class load by passing a
 * fixed int to a7.x_2.h.
 */
package app.ui;

public abstract class MappedKeys
{
	public static final long a;

	public static final long b;

	public static final long c;

	public static final long d;

	public static final long e;

	public static final long f;

	public static final long g;

	public static final long h;

	public static final long i;

	public static final long j;

	public static final long k;

	public static final long l;

	public static final long m;

	public static final long n;

	public static final long o;

	public static final long p;

	public static final long q;

	public static final long r;

	public static final long s;

	public static final long t;

	public static final long u;

	public static final long v;

	public static final long w;

	public static final long x;

	static
	{
		// Fields are filled in declaration order, but the arguments do not follow it. For example,
		// i, j, k and l take 21, 22, 19 and 20, and e, f, g take 53, 52, 54. Swapping two lines
		// swaps the values the fields hold.
		a = a7.x_2.h(29);
		b = a7.x_2.h(31);
		c = a7.x_2.h(36);
		d = a7.x_2.h(50);
		e = a7.x_2.h(53);
		f = a7.x_2.h(52);
		g = a7.x_2.h(54);
		h = a7.x_2.h(73);
		i = a7.x_2.h(21);
		j = a7.x_2.h(22);
		k = a7.x_2.h(19);
		l = a7.x_2.h(20);
		m = a7.x_2.h(92);
		n = a7.x_2.h(93);
		o = a7.x_2.h(122);
		p = a7.x_2.h(123);
		q = a7.x_2.h(124);
		r = a7.x_2.h(66);
		s = a7.x_2.h(67);
		t = a7.x_2.h(112);
		u = a7.x_2.h(279);
		v = a7.x_2.h(277);
		w = a7.x_2.h(278);
		x = a7.x_2.h(61);
	}
}

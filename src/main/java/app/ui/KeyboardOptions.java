/*
 * Holds a keyboard type and an IME action as two ints, with c as a shared preset. Equality and
 * hashing depend only on these two ints.
 */
package app.ui;

public final class KeyboardOptions
{
	public static final KeyboardOptions c;

	public final int keyboardType;

	public final int imeAction;

	public KeyboardOptions(int keyboardType, int imeAction, int mask)
	{
		// Mask bit 0x4 forces keyboardType to 1 and bit 0x8 forces imeAction to 1, overriding the
		// passed values. Example: c uses mask 31, which contains both bits, so it holds 1 and 1
		// despite its 0 arguments.
		if((mask & 0x4) != 0) keyboardType = 1;
		if((mask & 0x8) != 0) imeAction = 1;

		this.keyboardType = keyboardType;
		this.imeAction = imeAction;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other) return true;
		if (!(other instanceof KeyboardOptions)) return false;

		KeyboardOptions that = (KeyboardOptions)other;
		if (keyboardType != that.keyboardType) return false;
		if (imeAction != that.imeAction) return false;

		return true;
	}

	@Override
	public final int hashCode()
	{
		// The other inputs are fixed (hash of 0 and true), so objects that are equal by the two
		// ints always get equal hashes.
		return l1.b0_2.g(this.imeAction, l1.b0_2.g(this.keyboardType, l1.b0_2.h(Integer.hashCode(0) * 31, 31, true), 31), 31);
	}

	@Override
	public final String toString()
	{
		return "KeyboardOptions(capitalization=None, autoCorrect=true, keyboardType=" + w3.h_2.i(keyboardType) + ", imeAction=" + z1.l_2.a(imeAction) + ", platformImeOptions=null)";
	}

	static
	{
		c = new KeyboardOptions(0, 0, 31);
	}
}

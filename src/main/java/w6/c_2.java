package w6;

import a7.n_2;

public interface c_2 extends b_2
{
	/**
	 * Write counterpart of getValue, taking the same source and property.
	 */
	public abstract void setValue(Object source, n_2 property, Object value);
}

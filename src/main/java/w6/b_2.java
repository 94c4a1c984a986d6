package w6;

import a7.n_2;

public interface b_2
{
	/**
	 * Read side of a delegated property; c_2 adds the write side.
	 */
	public abstract Object getValue(Object source, n_2 property);
}

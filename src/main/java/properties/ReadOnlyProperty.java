package properties;

import a7.n_2;

public interface ReadOnlyProperty
{
	/**
	 * Read side of a delegated property; ReadWriteProperty adds the write side.
	 */
	public abstract Object getValue(Object source, n_2 property);
}

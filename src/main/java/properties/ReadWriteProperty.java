/*
 * Extends ReadOnlyProperty with a setter taking a source, a property and a new value.
 */
package properties;

import a7.n_2;

public interface ReadWriteProperty extends ReadOnlyProperty
{
	public abstract void setValue(Object source, n_2 property, Object value);
}

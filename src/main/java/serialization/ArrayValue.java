/*
 * PrimitiveValue subtype that only forwards its kind and config to the parent constructor.
 */
package serialization;

import app.defaults.ElementConfig;

public final class ArrayValue extends PrimitiveValue {
    public ArrayValue(ValueKind arrayKind, ElementConfig config) {
        super(arrayKind, config);
    }
}

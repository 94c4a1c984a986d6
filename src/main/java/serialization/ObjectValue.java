/*
 * PrimitiveValue subtype that only forwards its kind and config to the parent constructor.
 */
package serialization;

import app.defaults.ElementConfig;

public final class ObjectValue extends PrimitiveValue {
    public ObjectValue(ValueKind objectKind, ElementConfig config) {
        super(objectKind, config);
    }
}

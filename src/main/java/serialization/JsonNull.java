/*
 * Single JSON null value that renders as null. Its serializer is held in a lazy value and
 * unwrapped in serializer().
 */
package serialization;

import base.LazyFactory;
import base.LazyMode;
import base.LazyValue;

import serializers.SerializableWith;
import serializers.Serializer;

@SerializableWith(with = JsonNullSerializer.class)
public final class JsonNull extends JsonPrimitive {
    public static final JsonNull INSTANCE = new JsonNull();
    /**
     * Stored as Object and cast back to LazyValue when serializer() reads it.
     */
    public static final Object serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, JsonNullLazy.INITIALIZER);

    @Override
    public String render() {
        return "null";
    }

    public final Serializer serializer() {
        return (Serializer) ((LazyValue) serializerLazy).getValue();
    }
}

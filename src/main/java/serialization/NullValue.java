package serialization;

import base.LazyFactory;
import base.LazyMode;
import base.LazyValue;

import serializers.SerializableWith;
import serializers.Serializer;

@SerializableWith(with = NullValueSerializer.class)
public final class NullValue extends TextValue {
    public static final NullValue INSTANCE = new NullValue();
    /**
     * The serializer is created lazily on the first serializer() call, not when the class loads.
     */
    public static final Object serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, NullValueLazy.INITIALIZER);

    @Override
    public String render() {
        // Renders as the literal null, so toString also yields null.
        return "null";
    }

    public final Serializer serializer() {
        return (Serializer) ((LazyValue) serializerLazy).getValue();
    }
}

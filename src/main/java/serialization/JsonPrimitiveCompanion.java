package serialization;

import serializers.Serializer;

/**
 * Companion accessor that always returns the shared JsonPrimitiveSerializer instance.
 */
public final class JsonPrimitiveCompanion {
    public final Serializer serializer() {
        return JsonPrimitiveSerializer.INSTANCE;
    }
}

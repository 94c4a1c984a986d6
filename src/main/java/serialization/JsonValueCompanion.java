package serialization;

import serializers.Serializer;

/**
 * Companion accessor that always returns the shared JsonValueSerializer instance.
 */
public final class JsonValueCompanion {
    public final Serializer serializer() {
        return JsonValueSerializer.INSTANCE;
    }
}

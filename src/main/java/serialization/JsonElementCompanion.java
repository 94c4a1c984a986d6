package serialization;

import serializers.Serializer;

/**
 * Companion accessor that always returns the shared JsonElementSerializer instance.
 */
public final class JsonElementCompanion {
    public final Serializer serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}

package serialization;

import serializers.Serializer;

/**
 * Companion accessor that always returns the shared TextValueSerializer instance.
 */
public final class TextValueCompanion {
    public final Serializer serializer() {
        return TextValueSerializer.INSTANCE;
    }
}

package serialization;

import serializers.SerializableWith;

/**
 * Root of the value hierarchy. The annotation binds serialization to JsonValueSerializer.
 */
@SerializableWith(with = JsonValueSerializer.class)
public abstract class JsonValue {
    public static final JsonValueCompanion Companion = new JsonValueCompanion();
}

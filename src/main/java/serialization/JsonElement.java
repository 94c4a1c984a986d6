package serialization;

import serializers.SerializableWith;

/**
 * Root of the value hierarchy. The annotation binds serialization to JsonElementSerializer.
 */
@SerializableWith(with = JsonElementSerializer.class)
public abstract class JsonElement {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}

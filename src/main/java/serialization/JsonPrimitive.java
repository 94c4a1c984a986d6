/*
 * Abstract JSON primitive whose toString returns render(), so each subclass defines its text in
 * one place.
 */
package serialization;

import serializers.SerializableWith;

@SerializableWith(with = JsonPrimitiveSerializer.class)
public abstract class JsonPrimitive extends JsonElement {
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    public abstract String render();

    @Override
    public String toString() {
        return render();
    }
}

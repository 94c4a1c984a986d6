package serialization;

import serializers.SerializableWith;

@SerializableWith(with = TextValueSerializer.class)
public abstract class TextValue extends JsonValue {
    public static final TextValueCompanion Companion = new TextValueCompanion();

    /**
     * toString delegates here, so the rendered form is also the debug string.
     */
    public abstract String render();

    @Override
    public String toString() {
        return render();
    }
}

/*
 * Companion whose serializer() always returns the shared ArraySerializer.INSTANCE.
 */
package serialization;

import serializers.Serializer;

public final class ArrayCompanion {
    public final Serializer serializer() {
        return ArraySerializer.INSTANCE;
    }
}

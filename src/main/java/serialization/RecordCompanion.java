/*
 * Companion whose serializer() always returns the shared RecordSerializer.INSTANCE.
 */
package serialization;

import serializers.Serializer;

public final class RecordCompanion {
    public final Serializer serializer() {
        return RecordSerializer.INSTANCE;
    }
}

/*
 * Holds a lock object, an insertion-ordered map and set, and a volatile closed flag, plus a static
 * helper for closing one AutoCloseable.
 */
package app.resources;

import androidx.datastore.preferences.protobuf.p_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final LockObject lock = new LockObject();
    public final LinkedHashMap cache = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean closed;

    /**
     * A null closeable is ignored, and any exception from p_2.v is rethrown wrapped in
     * RuntimeException.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                p_2.v(closeable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}

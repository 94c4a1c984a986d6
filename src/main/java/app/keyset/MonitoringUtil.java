/*
 * Flattens a key-set description into an unmodifiable list of MonitoredEntry values, with one
 * entry per key across every list in keyLists. Each key's status is translated and its type URL
 * shortened on the way. Once the list is built, the code checks that the primary key, when one is
 * set, has its id among the entries. If it does not, the failure is raised as
 * IllegalStateException rather than as a checked exception.
 */
package app.keyset;

import app.ui.helpers.NetworkMonitor;
import font.TypefaceFactory;
import keys.KeyEntry;
import keys.KeyStatus;
import monitoring.EntryLabels;
import monitoring.MonitoredEntry;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public abstract class MonitoringUtil {

  public static final TypefaceFactory pool = new TypefaceFactory(4);

  public static List<MonitoredEntry> toEntries(NetworkMonitor keysetInfo) {
    var entries = new ArrayList<MonitoredEntry>();
    EntryLabels outputPrefixType = EntryLabels.DEFAULT;
    // keyLists is cast to a ConcurrentMap and only its values are read, so entry order follows the
    // map's iteration order, not key ids.
    for (List<KeyEntry> keyList : ((ConcurrentMap<?, List<KeyEntry>>) keysetInfo.keyLists).values()) {
      for (var key : keyList) {
        KeyStatus status;
        // Map the key's status ordinal to the entry status
        switch (key.status.ordinal()) {
          case 1:
            status = KeyStatus.ENABLED;
            break;
          case 2:
            status = KeyStatus.DISABLED;
            break;
          case 3:
            status = KeyStatus.DESTROYED;
            break;
          // Ordinal 0 and any ordinal above 3 end here, so a single such key aborts the whole
          // conversion.
          default:
            throw new IllegalStateException("Unknown key status");
        }
        var entryKeyId = key.keyId;
        var keyTypeUrl = key.typeUrl;
        // Strip the common type URL prefix
        if (keyTypeUrl.startsWith("type.googleapis.com/google.crypto.")) {
          // The prefix is 34 characters long, so substring(34) keeps exactly what follows it; URLs
          // without that prefix pass through unchanged.
          keyTypeUrl = keyTypeUrl.substring(34);
        }
        var keyMaterialTypeName = key.materialType.name();
        var entry =
            new MonitoredEntry(
                status,
                entryKeyId,
                keyTypeUrl,
                keyMaterialTypeName);
        entries.add(entry);
      }
    }
    Integer primaryKeyId;
    // With no primary set, the presence check below is skipped, so an empty keyLists then yields
    // an empty list.
    if (keysetInfo.primary != null) {
      primaryKeyId = ((KeyEntry) keysetInfo.primary).keyId;
    } else {
      primaryKeyId = null;
    }


    try {
      if (primaryKeyId != null) {
        boolean keyIsEnabled = false;
        for (MonitoredEntry keyEntry: entries) {
          if (keyEntry.keyId == primaryKeyId) {
            keyIsEnabled = true;
            break;
          }
        }
        if (!keyIsEnabled) {
          throw new GeneralSecurityException("primary key ID is not present in entries");
        }
      }
      return Collections.unmodifiableList(entries);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }

  }
}

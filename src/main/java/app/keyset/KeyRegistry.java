package app.keyset;

import app.text.GlyphData;

import java.util.HashMap;

/**
 * Holds its own copies of the registry's four maps.
 */
public final class KeyRegistry {

  public final HashMap keyManagers;
  public final HashMap primitiveWrappers;
  public final HashMap keyCreators;
  public final HashMap keyParsers;

  /**
   * Later changes to the source maps do not show here, but the values are shared. Each source must
   * be a HashMap or the cast throws.
   */
  public KeyRegistry(GlyphData registry) {
    this.keyManagers = new HashMap((HashMap) registry.keyManagers);
    this.primitiveWrappers = new HashMap((HashMap) registry.primitiveWrappers);
    this.keyCreators = new HashMap((HashMap) registry.keyCreators);
    this.keyParsers = new HashMap((HashMap) registry.keyParsers);
  }

}

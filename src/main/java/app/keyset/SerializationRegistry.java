package app.keyset;

import app.text.GlyphData;

import java.util.HashMap;

/**
 * Holds its own copies of the registry's four maps.
 */
public final class SerializationRegistry {

  public final HashMap keySerializerMap;
  public final HashMap keyParserMap;
  public final HashMap parametersSerializerMap;
  public final HashMap parametersParserMap;

  /**
   * Later changes to the source maps do not show here, but the values are shared. Each source must
   * be a HashMap or the cast throws.
   */
  public SerializationRegistry(GlyphData registry) {
    this.keySerializerMap = new HashMap((HashMap) registry.keyManagers);
    this.keyParserMap = new HashMap((HashMap) registry.primitiveWrappers);
    this.parametersSerializerMap = new HashMap((HashMap) registry.keyCreators);
    this.parametersParserMap = new HashMap((HashMap) registry.keyParsers);
  }

}

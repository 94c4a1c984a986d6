/*
 * Static setup for the Aead primitive that runs once when the class is loaded. It passes the
 * AeadWrapper singleton to n_2.h and, only when o4.a_2.a() returns false, also registers a manager
 * built from an Aead factory.
 */
package crypto.keyset;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import k4.n_2;

import l4.f_2;
import l4.h_2;

import w4.f0_2;
import w4.r1_2;

/**
 * Registers the {@link Aead} wrapper when the class is loaded and, conditionally, a key manager
 * for it.
 */
public abstract class AeadConfig {
  public static final int VERSION = 0;

  static {
    f_2[] primitiveFactories = {new f_2(Aead.class, 9)};
    HashMap<Class, f_2> factoriesByPrimitive = new HashMap<>();
    f_2 factory = primitiveFactories[0];
    Class primitiveClass = factory.a;
    if (factoriesByPrimitive.containsKey(primitiveClass)) {
      String message = "KeyTypeManager constructed with duplicate factories for primitive "
        + primitiveClass.getCanonicalName();
      throw new IllegalArgumentException(message);
    }
    factoriesByPrimitive.put(primitiveClass, factory);
    Class firstPrimitiveClass = primitiveFactories[0].a;
    Collections.unmodifiableMap(factoriesByPrimitive);
    int configNameField = r1_2.CONFIG_NAME_FIELD_NUMBER;
    try {
      n_2.h(AeadWrapper.INSTANCE);
      if (!o4.a_2.a()) {
        f_2[] factories = {new f_2(Aead.class, 9)};
        n_2.f(new h_2(f0_2.class, factories, 8), true);
      }
    } catch (GeneralSecurityException exception) {
      // A GeneralSecurityException makes class initialization fail, so the class cannot be used
      // afterwards.
      throw new ExceptionInInitializerError(exception);
    }
  }
}

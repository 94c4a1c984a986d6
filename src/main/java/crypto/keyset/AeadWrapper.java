package crypto.keyset;

import com.google.crypto.tink.Aead;

import java.util.logging.Logger;

import k4.m_2;

/**
 * Single shared instance. a() and c() both report Aead, and b() wraps a keyset in a
 * WrappedAead.
 */
public final class AeadWrapper implements m_2 {
  public static final AeadWrapper INSTANCE = new AeadWrapper();
  public static final Logger logger =
    Logger.getLogger(AeadWrapper.class.getName());

  @Override
  public Class a() {
    return Aead.class;
  }

  @Override
  public Object b(a2.b_2 entry) {
    return new WrappedAead(entry);
  }

  @Override
  public Class c() {
    return Aead.class;
  }
}

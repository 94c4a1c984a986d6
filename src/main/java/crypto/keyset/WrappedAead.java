/*
 * Aead that spreads work over the entries of a keyset handle. Encrypt uses the primary entry and
 * joins its prefix bytes in front of that entry's ciphertext. Decrypt first tries the entries
 * matching the first five bytes, then the entries looked up with k4.b_2.a. The two monitors are
 * only null-checked on each call.
 */
package crypto.keyset;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import k4.k_2;

import font.l_2;

import app.keyset.f_2;
import app.keyset.g_2;
import app.keyset.p_2;

/** Implementation of the {@link Aead} interface. */
public final class WrappedAead implements Aead {
  public final a2.b_2 keysetHandle;
  public final l_2 encryptMonitor;
  public final l_2 decryptMonitor;

  public WrappedAead(a2.b_2 keysetHandle) {
    this.keysetHandle = keysetHandle;
    boolean empty = ((u4.a_2) keysetHandle.h).a.isEmpty();
    l_2 monitor = p_2.a;
    if (!empty) {
      // Both monitors stay the same logger; the client lookup is only null-checked.
      f_2 registered = (f_2) g_2.b.a.get();
      f_2 client = registered == null ? g_2.c : registered;
      p_2.a(keysetHandle);
      client.getClass();
      this.encryptMonitor = monitor;
      this.decryptMonitor = monitor;
      return;
    }
    this.encryptMonitor = monitor;
    this.decryptMonitor = monitor;
  }

  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
    throws GeneralSecurityException {
    l_2 monitor = encryptMonitor;
    k_2 primary = (k_2) keysetHandle.g;
    try {
      byte[] prefix = primary.c;
      // The prefix is copied before use, and a null prefix is passed on as null.
      byte[] prefixCopy =
        (prefix == null) ? null : Arrays.copyOf(prefix, prefix.length);
      byte[] concatenation =
        w2.a_2.k(
          prefixCopy, ((Aead) primary.b).encrypt(plaintext, associatedData));
      int keyId = primary.f;
      monitor.getClass();
      return concatenation;
    } catch (GeneralSecurityException e) {
      monitor.getClass();
      throw e;
    }
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
    throws GeneralSecurityException {
    // Only inputs longer than five bytes are split. A twenty-byte ciphertext becomes a five-byte
    // prefix and a fifteen-byte body, while a five-byte one goes straight to the loop below.
    if (ciphertext.length > 5) {
      byte[] prefix = Arrays.copyOf(ciphertext, 5);
      byte[] concatenatedCiphertext =
        Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
      List<k_2> entryList =
        (List<k_2>) keysetHandle.r(prefix);
      for (k_2 entry : entryList) {
        try {
          byte[] plaintext =
            ((Aead) entry.b).decrypt(concatenatedCiphertext, associatedData);
          decryptMonitor.getClass();
          return plaintext;
        } catch (GeneralSecurityException e) {
          // A failure here is logged and the next matching entry is tried; if all fail, the whole
          // ciphertext goes to the fallback loop.
          AeadWrapper.logger
            .info("ciphertext prefix matches a key, but cannot decrypt: " + e);
        }
      }
    }
    List<k_2> entryList =
      (List<k_2>) keysetHandle.r(k4.b_2.a);
    for (k_2 entry : entryList) {
      try {
        // This attempt uses the full ciphertext, including any bytes that looked like a prefix,
        // and failures are dropped silently.
        byte[] plaintext = ((Aead) entry.b).decrypt(ciphertext, associatedData);
        decryptMonitor.getClass();
        return plaintext;
      } catch (GeneralSecurityException e) {
      }
    }
    decryptMonitor.getClass();
    // Reached only when every candidate entry failed or none were found.
    throw new GeneralSecurityException("decryption failed");
  }
}

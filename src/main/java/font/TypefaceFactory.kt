/*
 * Groups small helpers behind one class whose integer kind picks the behaviour of its instance
 * methods. Kinds 9 to 14 pick a JCA engine type, any other kind picks Signature, and kind 7
 * changes toString. The companion builds Android typefaces from a family name, weight and style,
 * and falls back to Typeface.DEFAULT for the plain case. It also filters paths by extension. The
 * only state is the immutable kind.
 */
package font

import android.graphics.Typeface
import app.context.ContextKey
import app.text.TextCache
import l8.z_2
import w0.b0_2
import w0.f0_2
import w0.y_2
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException

class TypefaceFactory(
    val kind: Int
) : m7.a_2, ContextKey, f0_2, y1.n_2 {
    companion object {
        /**
         * The check ignores case, so both Foo.class and Foo.CLASS are rejected.
         */
        fun isNotClassFile(path: z_2): Boolean {
            return !path.b().endsWith(".class", true)
        }

        fun createTypeface(name: String?, fontWeight: y1.k_2, style: Int): Typeface {
            // Only the fully default request (style 0, weight g, and a null or empty name) takes
            // the shortcut; an empty name with another weight still reaches Typeface.create with
            // that empty name.
            return if (style == 0 && fontWeight == y1.k_2.g && (name == null || name.length == 0)) {
                Typeface.DEFAULT
            } else {
                // Only style 1 means italic, so any other style value gives upright text; the
                // weight comes from the e field.
                Typeface.create(if (name == null) Typeface.DEFAULT else Typeface.create(name, 0), fontWeight.e, style == 1)
            }
        }

        fun createTypefaceWithStyle(name: String?, fontWeight: y1.k_2, style: Int): Typeface {
            return if (style == 0 && fontWeight == y1.k_2.g && (name == null || name.length == 0)) {
                Typeface.DEFAULT
            } else {
                // Here x4.e_2.f folds weight and style into one style int, and a null or empty
                // name falls back to the default family with that style.
                val f = x4.e_2.f(fontWeight, style)
                if (name == null || name.length == 0) Typeface.defaultFromStyle(f) else Typeface.create(name, f)
            }
        }
    }

    /**
     * The no-argument form uses kind 17, so getCryptoInstance yields a Signature engine and
     * toString gives the default text.
     */
    constructor() : this(17) {
        TextCache()
    }

    override
    fun a(size: Long, layoutDirection: f2.l_2, density: f2.b_2): b0_2 {
        return y_2(v6.a_2.o(v0.c_2.b, size))
    }

    // Creates the JCA engine selected by kind, from the given provider when one is set.
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getCryptoInstance(s: String, provider: Provider?): Any = when (kind) {
        9 -> if (provider == null) Cipher.getInstance(s) else Cipher.getInstance(s, provider)
        10 -> if (provider == null) KeyAgreement.getInstance(s) else KeyAgreement.getInstance(s, provider)
        11 -> if (provider == null) KeyFactory.getInstance(s) else KeyFactory.getInstance(s, provider)
        12 -> if (provider == null) KeyPairGenerator.getInstance(s) else KeyPairGenerator.getInstance(s, provider)
        13 -> if (provider == null) Mac.getInstance(s) else Mac.getInstance(s, provider)
        14 -> if (provider == null) MessageDigest.getInstance(s) else MessageDigest.getInstance(s, provider)
        else -> if (provider == null) Signature.getInstance(s) else Signature.getInstance(s, provider)
    }

    override
    fun toString(): String = when (kind) {
        7 -> "RectangleShape"
        else -> super.toString()
    }


}

/*
 * Packs several unrelated structures into one class whose three untyped slots change meaning with
 * the type chosen at construction. The roles are: an identity-keyed map kept as parallel key and
 * value arrays sorted by identity hash, a run of contiguous intervals with a cached last lookup, a
 * window of intervals copied into a map, an HTTP status line, a path printer, a layout-event
 * handler and a builder for an AES key in the Android keystore. Each method casts data, entries or
 * count to what its role expects, so calling it on an instance built for another role fails at the
 * cast. Only key generation takes a lock.
 */
package app.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.obbedex.referee.RefereeApplication
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import javax.crypto.KeyGenerator

/**
 * Multi-purpose holder; [type] selects which role an instance plays and how
 * [data], [entries] and [count] are interpreted.
 */
public class KeyHolder : t.o_2 {
    /**
     * Set once by the constructor and read only by toString; the other methods trust the caller to
     * have used the matching constructor.
     */
    val type: Int

    /**
     * Main payload, depending on role: key array for put, interval vector for appendEntries and
     * findRange, lookup map for a, protocol for the status line, or the key spec in buildKeySpec.
     */
    var data: Any? = null

    /**
     * Secondary payload: values parallel to the keys, the cached last interval, the per-slot int
     * array for the path, the status message, the key alias, or the refs read by applyLayout.
     */
    var entries: Any? = null

    /**
     * Overloaded counter: number of stored keys, total appended length, first offset of a window,
     * status code, key scheme, or the state that applyLayout compares with 2 and sets to 3.
     */
    var count: Int = 0

    constructor(type: Int, hasEditTypeSupport: Boolean) {
        this.type = type
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            // Type 5 starts an empty interval vector with room for 16, which appendEntries fills.
            5 -> data = g0.g_2(arrayOfNulls<t.f_2>(16))
            else -> {
                // Every other type from this constructor gets two parallel 16-slot arrays that put
                // and indexOfIdentity use as keys and values.
                data = arrayOfNulls<Any>(16)
                entries = arrayOfNulls<Any>(16)
            }
        }
    }

    constructor(protocol: x7.u_2, code: Int, message: String) {
        type = 0
        data = protocol
        count = code
        entries = message
    }

    /**
     * Starts the state at 1; applyLayout reads and updates it.
     */
    constructor(refs: g1.x_2) {
        type = 2
        entries = refs
        count = 1
    }

    constructor(range: z6.g_2, content: s.e_2) {
        type = 6
        val list = content.a
        val first = range.e
        // Only the lower bound is checked here, because an upper bound past the list is clamped
        // next.
        if (first < 0) {
            throw IllegalStateException("negative nearestRange.first")
        }
        // For example, range 3..100 over a 10-item list gives last 9, so 7 slots are allocated
        // below.
        val last = Math.min(range.f, list.count - 1)
        if (last < first) {
            data = k.s_2.a
            entries = arrayOfNulls<Any>(0)
            count = 0
        } else {
            val rangeSize = last - first + 1
            entries = arrayOfNulls<Any>(rangeSize)
            // Here count holds the window's first offset, not a size.
            count = first
            val map = k.p_2(rangeSize)
            val visitor = m.e_2(first, last, map, this)
            val vector = list.data as g0.g_2
            list.checkIndex(first)
            list.checkIndex(last)
            if (last < first) {
                throw IllegalArgumentException("toIndex ($last) should be not smaller than fromIndex ($first)")
            }
            // Visit every interval overlapping [first, last]
            var index = f8.d_2.h(first, vector)
            // Starts are advanced by each length rather than reread, which relies on contiguous
            // intervals such as appendEntries builds. With intervals at 0 (length 5) and 5 (length
            // 3) and window 3..6, both are visited, then start reaches 8 and the loop stops.
            var start = (vector.e[index] as t.f_2).a
            while (start <= last) {
                val interval = vector.e[index] as t.f_2
                visitor.invoke(interval)
                start += interval.b
                index++
            }
            // The map is stored only after every interval has been visited.
            data = map
        }
    }

    constructor(owner: m1.l2_2) {
        type = 8
        data = owner
    }

    /**
     * The key role sets only the alias, so count stays 0 and data null, and buildKeySpec refuses
     * to run until a scheme or spec is supplied.
     */
    constructor(application: RefereeApplication) {
        type = 4
        application.applicationContext
        entries = "_androidx_security_master_key_"
    }

    /**
     * Looks the key up in the map built by the range constructor and returns its paired value, or
     * -1 when the index is negative.
     */
    override fun a(key: Any): Int {
        val map = data as k.p_2
        val index = map.c(key)
        return if (index >= 0) { map.c[index] } else { -1 }
    }

    /**
     * Valid offsets are 0 until count, so in the interval role any offset below the total appended
     * length passes.
     */
    fun checkIndex(index: Int) {
        if (index < 0 || index >= count) {
            throw IndexOutOfBoundsException("Index $index, size $count")
        }
    }

    /**
     * Returns the interval covering offset and checks the previous result first, so repeated
     * nearby lookups skip the search. For example, a cached interval at 10 with length 4 answers
     * offsets 10 through 13.
     */
    public fun findRange(offset: Int): t.f_2 {
        checkIndex(offset)

        val prev = entries as t.f_2?
        if (prev != null) {
            val start = prev.a
            if (offset < prev.b + start && start <= offset) {
                return prev
            }
        }

        val vector = data as g0.g_2
        // On a cache miss, the entry found here replaces the cached one.
        val index = f8.d_2.h(offset, vector)
        val entry = vector.e[index] as t.f_2
        entries = entry
        return entry
    }

    /**
     * Appends an interval at the current end, so intervals stay contiguous. With count 7,
     * appending length 3 creates an interval starting at 7 and count becomes 10.
     */
    fun appendEntries(length: Int, value: a2.b_2) {
        require(length >= 0) { "size should be >=0, but was $length" }
        // A zero length adds nothing, which keeps empty intervals out of the vector.
        if (length == 0) {
            return
        }
        val f = t.f_2(count, length, value)
        count += length
        (data as g0.g_2).c(f)
    }

    /**
     * Binary search over keys sorted by identity hash, matching with ===. It returns the index, or
     * -(insertion point + 1) when the key is absent. For hashes 10, 20, 30 and a key hashing to
     * 25: mid 1 moves low to 2, mid 2 moves high to 1, the result is -3, and put inserts at 2.
     */
    fun indexOfIdentity(key: Any?): Int {
        val hash = System.identityHashCode(key)
        var low = 0
        var high = count - 1
        val keys = data as Array<Any?>
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = keys[mid]
            val cmp = System.identityHashCode(midVal)
            if (cmp < hash) {
                low = mid + 1
            } else if (cmp > hash) {
                high = mid - 1
            } else {
                if (key === midVal) {
                    return mid
                }
                // Same hash: scan neighbours in both directions
                val current = data as Array<Any?>
                val size = count
                for (i in mid - 1 downTo 0) {
                    val entry = current[i]
                    if (entry === key) {
                        return i
                    }
                    if (System.identityHashCode(entry) != hash) {
                        break
                    }
                }
                for (i in mid + 1 until size) {
                    val entry = current[i]
                    if (entry === key) {
                        return i
                    }
                    if (System.identityHashCode(entry) != hash) {
                        return -(i + 1)
                    }
                }
                return -(size + 1)
            }
        }
        return -(low + 1)
    }

    /**
     * A key already present has only its value replaced, so keys stay unique and both arrays stay
     * in step.
     */
    fun put(key: e0.n1, binding: g0.c_2) {
        val keys = data as Array<Any?>
        val values = entries as Array<Any?>
        val size = count

        val index = indexOfIdentity(key)
        if (index >= 0) {
            values[index] = binding
            return
        }

        val insertionIndex = -(index + 1)

        // A full array is doubled, for example 16 slots become 32; otherwise elements shift in
        // place, and copyInto copes with the overlapping move.
        val resize = size == keys.size
        val newKeys: Array<Any?>
        val newValues: Array<Any?>

        if (resize) {
            // Need to grow arrays
            newKeys = arrayOfNulls(size * 2)
            newValues = arrayOfNulls(size * 2)
        } else {
            // Can reuse existing arrays
            newKeys = keys
            newValues = values
        }

        // Shift all keys after the insertion point
        keys.copyInto(newKeys, insertionIndex + 1, insertionIndex, size)
        // Only a fresh array needs the prefix copied, because in place it is already there.
        if (resize) {
            // Copy all keys before the insertion point
            keys.copyInto(newKeys, endIndex = insertionIndex)
        }

        // Insert new key at insertion point
        newKeys[insertionIndex] = key
        this.data = newKeys

        // Shift all values after the insertion point
        values.copyInto(newValues, insertionIndex + 1, insertionIndex, size)
        if (resize) {
            // Copy all values before the insertion point
            values.copyInto(newValues, endIndex = insertionIndex)
        }

        // Insert new value at insertion point
        newValues[insertionIndex] = binding
        this.entries = newValues
        // count grows only after both arrays hold the new pair.
        count++
    }

    /**
     * count is the scheme. Scheme 1 builds a 256-bit GCM encrypt/decrypt spec from the alias in
     * entries, and any other scheme needs a spec already in data. Either way the spec must match
     * those settings before a key is ensured under its alias, and the alias and spec are returned.
     */
    fun buildKeySpec(): d3.r_2 {
        val scheme = count
        require(!(scheme == 0 && data as KeyGenParameterSpec? == null)) {
            "build() called before setKeyGenParameterSpec or setKeyScheme."
        }
        if (scheme == 1) {
            @Suppress("NewApi")
            val spec = KeyGenParameterSpec.Builder(
                entries as String,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes("GCM")
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
            data = spec
        }
        val spec = data as KeyGenParameterSpec?
            ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")

        require(spec.keySize == 256) {
            "invalid key size, want 256 bits got ${spec.keySize} bits"
        }

        require(spec.blockModes.contentEquals(arrayOf("GCM"))) {
            "invalid block mode, want GCM got ${spec.blockModes.contentToString()}"
        }

        val expectedPurposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        require(spec.purposes == expectedPurposes) {
            "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${spec.purposes}"
        }

        require(spec.encryptionPaddings.contentEquals(arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE))) {
            "invalid padding mode, want ${KeyProperties.ENCRYPTION_PADDING_NONE} got ${spec.encryptionPaddings.contentToString()}"
        }

        // A key that needs user authentication must stay valid for at least one second; 0 is
        // refused.
        if (spec.isUserAuthenticationRequired) {
            require(spec.userAuthenticationValidityDurationSeconds >= 1) {
                "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
            }
        }

        // Holding the shared lock makes the alias check and generation one step, so concurrent
        // callers cannot both generate a key for one alias.
        synchronized(o3.c_2.a) {
            val keyAlias = spec.keystoreAlias

            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // load(null) must run before the AndroidKeyStore can be queried.
            keyStore.load(null)

            // An existing key is reused without comparing it to the spec validated above.
            if (!keyStore.containsAlias(keyAlias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance(
                        "AES",
                        "AndroidKeyStore"
                    )

                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (e: ProviderException) {
                    throw GeneralSecurityException(e.message, e)
                }
            }
        }

        return d3.r_2(spec.keystoreAlias, data as KeyGenParameterSpec)
    }

    /**
     * Dispatches e through g1.r_2.g in one of two ways, depending on whether any change reports
     * b().
     */
    fun applyLayout(e: g1.j_2) {
        val refs = entries as g1.x_2
        val changes = e.a as List<*>

        var anyInputActive = false
        for (i in changes.indices) {
            if ((changes[i] as g1.t_2).b()) {
                anyInputActive = true
                break
            }
        }

        if (!anyInputActive) {
            val coordinates = data as j1.r_2?
                ?: throw IllegalStateException("layoutCoordinates not set")
            g1.r_2.g(
                e,
                coordinates.L(v0.c_2.b),
                b0.k3_2(this, 6, refs),
                false
            )
            // Only in state 2 does the quiet path also call a() on every change and write !refs.c
            // into e.b when e.b exists.
            if (count == 2) {
                for (c in changes) (c as g1.t_2).a()
                val internal = e.b
                if (internal != null) {
                    internal.b = !refs.c
                }
            }
        } else {
            if (count == 2) {
                val coordinates = data as j1.r_2?
                    ?: throw IllegalStateException("layoutCoordinates not set")
                g1.r_2.g(
                    e,
                    coordinates.L(v0.c_2.b),
                    g1.w_2(refs, 0),
                    true
                )
            }
            // Any change reporting b() moves the state to 3, so later events skip the state-2
            // steps.
            count = 3
        }
    }

    /**
     * Type 0 prints a status line: HTTP_1_0, 404, "Not Found" gives "HTTP/1.0 404 Not Found", and
     * any other protocol prints HTTP/1.1.
     */
    override fun toString(): String {
        when (type) {
            0 -> {
                val sb = StringBuilder()

                if (data as x7.u_2? == x7.u_2.HTTP_1_0) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }

                sb.append(' ').append(count).append(' ').append(entries as String)

                return sb.toString()
            }
            7 -> {
                return toPathString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Starts from "$" and walks slots up to count. An r7.g_2 segment whose c() is r7.j_2.g adds
     * "[n]" from the int array, other r7.g_2 segments add "." plus e(n), v7.s_2.a adds nothing,
     * and anything else becomes ['segment']. For example, index 2 followed by a named slot gives
     * "$[2].name".
     */
    fun toPathString(): String {
        val builder = StringBuilder("$")
        for (i in 0..count) {
            val segment = (data as Array<*>)[i]
            if (segment is r7.g_2) {
                val s = segment
                if (s.c() == r7.j_2.g) {
                    // A -1 index marks an unset slot and is left out.
                    if ((entries as IntArray)[i] == -1) continue
                    builder.append("[")
                    builder.append((entries as IntArray)[i])
                    builder.append("]")
                } else {
                    val idx = (entries as IntArray)[i]
                    // A negative index drops the segment.
                    if (idx < 0) continue
                    builder.append(".")
                    builder.append(s.e(idx))
                }
            } else if (segment === v7.s_2.a) {
                continue
            } else {
                builder.append("['")
                builder.append(segment)
                builder.append("']")
            }
        }
        return builder.toString()
    }
}

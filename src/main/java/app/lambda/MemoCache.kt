/*
 * Keeps one MemoEntry per key in insertion order and hands out a lambda for it. The lambda is
 * built lazily with m0.a_2 and stored on the entry, so later calls with the same group and arg
 * reuse it. lookup reads a key's arg from the entries first, then falls back to the collection
 * that loader supplies.
 */
package app.lambda

import java.util.LinkedHashMap

class MemoCache(val source: n0.c_2, val loader: e4_2) {
    val entries: LinkedHashMap<Any?, MemoEntry> = LinkedHashMap()

    fun getOrCreateMemo(key: Any?, group: Int, arg: Any?): Function2<*, *, *> {
        val existing = entries[key]
        // A different group or arg replaces the entry under the same key, so the old lambda is
        // dropped and a new one is built.
        if (existing == null || existing.group != group || existing.arg != arg) {
            val cached = MemoEntry(this, group, key, arg)
            val make = cached
            entries[key] = cached
            val lambda = make.lambda
            if (lambda != null) {
                return lambda
            }
            val ret = m0.a_2(
                true,
                1403994769,
                d0_2(this, 19, make)
            )
            make.lambda = ret
            return ret
        }
        val lambda = existing.lambda
        if (lambda != null) {
            return lambda
        }
        val ret = m0.a_2(
            true,
            1403994769,
            d0_2(existing.entry, 19, existing)
        )
        existing.lambda = ret
        return ret
    }

    fun lookup(key: Any?): Any? {
        if (key != null) {
            val e = entries[key]
            if (e != null) {
                return e.arg
            }
            val values = loader.invoke() as s.k_2
            val index = values.d.a(key)
            // An index of -1 means the key is absent, which ends in null.
            if (index != -1) {
                return values.b(index)
            }
        }
        return null
    }
}

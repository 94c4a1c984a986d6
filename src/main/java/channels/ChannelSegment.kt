/*
 * Stores one block of channel cells in a flat atomic array. Elements are written through n(),
 * states are read through l(), and states are written through o() or the compare-and-set k().
 */
package channels

import e7.m2_2
import j7.t_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

// Segment of a channel's cell list; each cell keeps its element at an even slot and its state at the next odd slot.
class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, @JvmField val e: g_2<E>?, pointers: Int) :
    t_2<ChannelSegment<E>>(id, prev, pointers) {
    /**
     * The array is twice the segment size because each cell needs two slots; cell 6 uses slots 12
     * and 13.
     */
    @JvmField
    val f = AtomicReferenceArray<Any?>(i_2.b * 2)

    override fun g(): Int = i_2.b

    // Cleans up the cell of a cancelled waiter; indices at or above the segment size mark a sender.
    override fun h(index: Int, context: CoroutineContext) {
        var slot = index
        val segmentSize = i_2.b
        val isSender = slot >= segmentSize
        if (isSender) {
            slot -= segmentSize
        }
        f.get(slot * 2)
        while (true) {
            val state = l(slot)
            val channel = e
            // A waiter object still in the cell is swapped for the j marker (sender) or the k
            // marker (receiver); on success the element is cleared and m() runs.
            if (state !is m2_2 && state !is y_2) {
                if (state !== i_2.j && state !== i_2.k) {
                    // The g and f markers are spun on until the state changes; the i, d and l
                    // markers return without touching the cell.
                    if (state === i_2.g || state === i_2.f) {
                        continue
                    }
                    if (state !== i_2.i && state !== i_2.d && state !== i_2.l) {
                        throw IllegalStateException("unexpected state: $state")
                    }
                } else {
                    n(slot, null)
                    if (isSender) {
                        channel!!
                        return
                    }
                }
            } else {
                if (!k(state, slot, if (isSender) i_2.j else i_2.k)) {
                    continue
                }
                n(slot, null)
                m(slot, !isSender)
                if (isSender) {
                    channel!!
                }
            }
            return
        }
    }

    /**
     * Retries the compare-and-set only while the slot still holds the same object, and returns
     * false as soon as a different value is seen.
     */
    fun k(expected: Any?, index: Int, value: Any?): Boolean {
        val stateSlot = index * 2 + 1
        do {
            if (f.compareAndSet(stateSlot, expected, value)) {
                return true
            }
        } while (f.get(stateSlot) === expected)
        return false
    }

    fun l(index: Int): Any? = f.get(index * 2 + 1)

    fun m(index: Int, receiver: Boolean) {
        if (receiver) {
            val channel = e
            // Global cell number is segment id times segment size plus index; e.g. segment 2, size
            // 32, index 6 gives 70.
            channel!!.I(c * i_2.b.toLong() + index)
        }
        i()
    }

    fun n(index: Int, value: Any?) {
        f.set(index * 2, value)
    }

    fun o(index: Int, value: Any?) {
        f.set(index * 2 + 1, value)
    }
}

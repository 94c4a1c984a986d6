/*
 * Reads elements from a g_2 channel one at a time. b() claims the next cell by incrementing the
 * channel's shared counter and finding that cell's segment. It then stores the element or the
 * closed marker in e, or suspends with a continuation kept in f until the cell resolves. c() hands
 * out and clears what b() stored, so every c() call must follow a b() call.
 */
package channels

import e7.h0_2
import e7.k_2
import e7.m2_2
import j7.t_2
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Iterates over a channel: b() waits for the next element, c() hands it out.
class BufferedChannelIterator<E>(@JvmField val g: g_2<E>) : m2_2 {
    // Continuation of a suspended b() call while it waits in a cell.
    @JvmField
    var f: k_2<Boolean>? = null

    // Element taken by b(), or one of the i_2 markers for "not asked yet" and "closed".
    @JvmField
    var e: Any? = i_2.p

    /**
     * Passes the segment and cell index on to the waiting continuation; when no b() call is
     * suspended, f is null and nothing happens.
     */
    override fun a(segment: t_2<*>, index: Int) {
        f?.a(segment, index)
    }

    suspend fun b(): Boolean {
        val channel = g
        @Suppress("UNCHECKED_CAST")
        var segment = g_2.k.get(channel) as ChannelSegment<E>
        while (true) {
            if (channel.w()) {
                e = i_2.l
                val cause = channel.q()
                if (cause != null) {
                    throw cause
                }
                return false
            }
            // Each pass claims a fresh cell number and splits it into segment id and cell index;
            // e.g. for a segment size of 32, counter 70 maps to segment 2, cell 6.
            val counter = g_2.g.getAndIncrement(channel)
            val segmentSize = i_2.b.toLong()
            val id = counter / segmentSize
            val index = (counter % segmentSize).toInt()
            val current: ChannelSegment<E>
            // When the cached segment is not the one holding this cell, it is looked up through
            // the channel; a null result abandons this cell, and the loop claims a new counter.
            if (segment.c != id) {
                current = channel.p(id, segment) ?: continue
            } else {
                current = segment
            }
            val state = channel.G(current, index, counter, null)
            if (state === i_2.m) {
                throw IllegalStateException("unreachable")
            }
            // With the o marker the cell yields nothing, so the loop moves on to the next counter
            // and keeps current as the cached segment.
            if (state === i_2.o) {
                if (counter < channel.t()) {
                    current.b()
                }
                segment = current
                continue
            }
            if (state === i_2.n) {
                // Nothing to take yet: register this iterator as the waiter and suspend.
                return suspendCoroutineUninterceptedOrReturn { uCont ->
                    val cont = h0_2.p(uCont.intercepted())
                    try {
                        run registered@{
                            f = cont
                            val waitState = channel.G(current, index, counter, this)
                            // On the m marker the cell location goes to a(), and the block exits
                            // without calling cont.g, which leaves cont in f.
                            if (waitState === i_2.m) {
                                a(current, index)
                                return@registered
                            }
                            if (waitState === i_2.o) {
                                if (counter < channel.t()) {
                                    current.b()
                                }
                                @Suppress("UNCHECKED_CAST")
                                var retrySegment = g_2.k.get(channel) as ChannelSegment<E>
                                while (true) {
                                    if (channel.w()) {
                                        // f is cleared before resuming, so a later a() call cannot
                                        // reach a continuation that has already completed.
                                        val waiting = f!!
                                        f = null
                                        e = i_2.l
                                        val cause = channel.q()
                                        if (cause == null) {
                                            waiting.resumeWith(Result.success(false))
                                            return@registered
                                        }
                                        waiting.resumeWith(Result.failure(cause))
                                        return@registered
                                    }
                                    val retryCounter = g_2.g.getAndIncrement(channel)
                                    val retrySize = i_2.b.toLong()
                                    val retryId = retryCounter / retrySize
                                    val retryIndex = (retryCounter % retrySize).toInt()
                                    if (retrySegment.c != retryId) {
                                        retrySegment = channel.p(retryId, retrySegment) ?: continue
                                    }
                                    val retryState = channel.G(retrySegment, retryIndex, retryCounter, this)
                                    if (retryState === i_2.m) {
                                        a(retrySegment, retryIndex)
                                        return@registered
                                    }
                                    if (retryState === i_2.o) {
                                        if (retryCounter < channel.t()) {
                                            retrySegment.b()
                                        }
                                        continue
                                    }
                                    if (retryState === i_2.n) {
                                        throw IllegalStateException("unexpected")
                                    }
                                    retrySegment.b()
                                    e = retryState
                                    f = null
                                    break
                                }
                            } else {
                                current.b()
                                e = waitState
                                f = null
                            }
                            // This is reached only after e holds an element, so the continuation
                            // completes with true.
                            cont.g(true, null)
                        }
                    } catch (ex: Throwable) {
                        cont.z()
                        throw ex
                    }
                    cont.q()
                }
            }
            // Element path: the cell result becomes e, and b() returns true without suspending.
            current.b()
            e = state
            return true
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun c(): E {
        // Reading resets e to the not-asked marker, so calling c() twice without b() in between
        // throws; the closed marker throws the channel's g.r() instead.
        val result = e
        if (result === i_2.p) {
            throw IllegalStateException("`hasNext()` has not been invoked")
        }
        e = i_2.p
        if (result === i_2.l) {
            throw g.r()
        }
        return result as E
    }
}

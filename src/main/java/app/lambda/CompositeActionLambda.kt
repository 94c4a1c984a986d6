/*
 * A single two-argument callback with three behaviours, picked by the constructor that ran and
 * stored in mode. Mode 0 converts both arguments to floats and picks the second when overScroll is
 * set, otherwise the first. It passes that value with the second stored object into h0_2.v on the
 * first stored object, then returns true. The other modes cast the first argument to a composer
 * and forward the stored objects, the flag and that composer to one of two w5.m_2 calls, returning
 * Unit.
 */
package app.lambda

import e7.h0_2

class CompositeActionLambda : Function2<Any?, Any?, Any> {
    val mode: Int
    val first: Any?
    val second: Any?
    val overScroll: Boolean

    constructor(initialIndex: q0.l_2, nodeId: p.b_2, overScroll: Boolean, flags: Int) {
        mode = 1
        first = initialIndex
        second = nodeId
        this.overScroll = overScroll
    }

    constructor(overScroll: Boolean, item: e2.h_2, state: z.b0_2, flags: Int) {
        mode = 2
        this.overScroll = overScroll
        first = item
        second = state
    }

    constructor(overScroll: Boolean, scope: j7.d_2, state: s.c_2) {
        mode = 0
        this.overScroll = overScroll
        first = scope
        second = state
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        if (mode == 0) {
            val f1 = (p1 as Number).toFloat()
            val f2 = (p2 as Number).toFloat()
            h0_2.v(
                first as j7.d_2,
                null,
                null,
                n5_2(second as s.c_2, if (overScroll) f2 else f1, null, 1),
                3
            )
            return true
        } else {
            val composer = p1 as e0.o_2
            // Only the second constructor sets mode 2, so this branch serves it, and mode 1 falls
            // to the c call.
            if (mode != 1) {
                w5.m_2.d(
                    overScroll,
                    first as e2.h_2,
                    second as z.b0_2,
                    composer,
                    e0.q_2.P(519)
                )
            } else {
                w5.m_2.c(
                    first as q0.l_2,
                    second as p.b_2,
                    overScroll,
                    composer,
                    e0.q_2.P(1)
                )
            }
            return Unit
        }
    }
}

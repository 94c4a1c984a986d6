/*
 * Turns the position read from state into one float. Mode 0 returns the encoded value, and other
 * modes add 100 when position.d() is true.
 */
package app.lambda

import e0.b1_2

class ProgressFractionCalc(val state: s.c_2, val mode: Int) : Function0<Float> {
    // Position is encoded as index * 500 + offset.
    override fun invoke(): Float {
        if (mode == 0) {
            val position = state.a
            val offset = (position.c.c as b1_2).d()
            // For example, index 2 with offset 30 gives 2 * 500 + 30 = 1030.
            return ((position.c.b as b1_2).d() * 500 + offset).toFloat()
        } else {
            val position = state.a
            return if (position.d()) {
                val offset = (position.c.c as b1_2).d()
                ((position.c.b as b1_2).d() * 500 + offset).toFloat() + 100
            } else {
                val offset = (position.c.c as b1_2).d()
                ((position.c.b as b1_2).d() * 500 + offset).toFloat()
            }
        }
    }
}

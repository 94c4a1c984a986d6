/*
 * Holds a group of independent suspend functions, each a small body that hands its arguments to
 * one suspending call, flow collection or loop. Several set a flag or view tag before suspending
 * and undo it in a finally block, so the reset happens on completion, failure or cancellation. Two
 * bodies loop until the calling coroutine stops, and one waits a computed time before resuming a
 * continuation.
 */
package app.coroutine

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import com.obbedex.referee.R
import app.competition.detail.ValueCollector
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import overlay.OverlayViewModel
import panel.FlowAction
import panel.PanelViewModel
import sound.SoundCues
import timer.TimerDurationUpdate
import timer.TimerStatus
import timer.TimerTickTask
import app.competition.CountingScoreViewModel

object SuspendBlockInternals {

    suspend fun caseZero(owner: a0.y_2, handler: n.i_2) {
        n.c_2.b(owner.c as n.c_2, 0f, handler)
    }

    suspend fun caseOne(owner: q.k_2, sink: o0.r_2) {
        owner.a().collect(b0.z_2(sink, 0))
    }

    suspend fun caseTwo(owner: q.l_2, sink: o0.r_2) {
        // Uses the same collector type as caseOne, differing only in the final argument (1 instead
        // of 0).
        owner.a.collect(b0.z_2(sink, 1))
    }

    suspend fun caseThree(m: b0.m4_2, scope: g1.f0_2) {
        p.c2_2.d(
            scope,
            b0.j4_2(m, null, 0),
            b0.i4_2(m, 1),
            3,
        )
    }

    suspend fun caseFour(m: b0.m4_2, c: a0.c_2) {
        // m.j stays true for exactly the lifetime of the scope below; the finally block returns it
        // to false even when the scope throws or is cancelled.
        m.j.setValue(true)
        try {
            coroutineScope(
                o.y0_2(
                    o.w0_2.UserInput,
                    m.o,
                    c,
                    m.n,
                    null,
                ),
            )
        } finally {
            m.j.setValue(false)
        }
    }

    /**
     * Waits for the snackbar's display time, adjusted by the accessibility service when present,
     * and then dismisses it.
     */
    suspend fun caseFive(g2: b0.v4_2?, f: m1.f_2?) {
        // A null argument returns at once, with no delay and no resume.
        g2 ?: return
        val flags = g2.a.b
        // A result of 2 gives Long.MAX_VALUE, so the delay lasts until the coroutine is cancelled;
        // any other unlisted result throws.
        var u = when (n.g_2.a(flags)) {
            0 -> 4000L
            1 -> 10000L
            2 -> Long.MAX_VALUE
            else -> throw d4.e_2()
        }
        f?.let {
            // Adjustment runs only for a finite time that fits in an Int on API 29 or later; for
            // example 4000 ms is passed in, and a returned Int.MAX_VALUE turns the wait into an
            // indefinite one.
            if (u < Int.MAX_VALUE.toLong() && Build.VERSION.SDK_INT >= 29) {
                val idle = m1.a1_2.a.a((it as m1.h_2).a, u.toInt(), 3)
                u = if (idle != Int.MAX_VALUE) idle.toLong() else Long.MAX_VALUE
            }
        }
        delay(u)
        val c = g2.b
        // The isActive check keeps a continuation that was already resumed or cancelled from being
        // resumed again.
        if (c.isActive) c.resume(b0.g5_2.Dismissed)
    }

    suspend fun caseSix(owner: c6.b_2, c: c6.c_2) {
        owner.d.a(c)
    }

    suspend fun caseSeven(g2: Flow<*>, target: e0.j1_2) {
        g2.collect(e0.j2_2(target, 1))
    }

    suspend fun caseNine(g2: b0.y4_2, s: String) {
        b0.y4_2.b(g2, s)
    }

    suspend fun caseTwelve(owner: PanelViewModel, f: t6.a_2) {
        // This and the two other updates-based cases differ only in the owner and the last
        // FlowAction argument (0 here, 3 and 4 below).
        h7.j0_2.f(owner.updates, FlowAction(f, null, 0))
    }

    suspend fun caseThirteen(g2: channels.u_2, e: i7.e_2) {
        e.e(g2)
    }

    suspend fun caseFourteen(g2: FlowCollector<Any?>, f: i7.f_2) {
        f.i(g2)
    }

    suspend fun caseFifteen(value: Any?, collector: FlowCollector<Any?>) {
        collector.emit(value)
    }

    /**
     * On every frame, checks whether the view moved on screen and updates the layout if it did.
     */
    suspend fun caseSixteen(scope: CoroutineScope, t: j2.t_2) {
        while (scope.isActive) {
            // Fails when the context carries an element under this key.
            if (coroutineContext[m1.q1_2.e] != null) throw ClassCastException()
            e0.q_2.A(coroutineContext).s(j2.c_2.g)
            // The previous coordinates are read from the shared array before getLocationOnScreen
            // overwrites it, so stored (10, 20) and a new (10, 25) trigger t.j().
            val pos = app.lambda.C
            val x = pos[0]
            val y = pos[1]
            t.o.getLocationOnScreen(pos)
            if (x != pos[0] || y != pos[1]) t.j()
        }
    }

    /**
     * Waits on the recomposer's state and clears the view's composition context tag afterwards,
     * also when waiting fails.
     */
    suspend fun caseEighteen(g2: e0.t1_2, view: View) {
        try {
            h7.j0_2.k(g2.r, e0.p1_2(2, null, 0))
        } finally {
            // The identity check clears the tag only while the view still returns this same g2,
            // leaving any other value in place.
            if (m1.a3_2.b(view) === g2) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }

    suspend fun caseNineteen(g2: StateFlow<*>, v: m1.v1_2) {
        g2.collect(ValueCollector(2, v))
    }

    suspend fun caseTwenty(scope: CoroutineScope, handler: n.a1_2) {
        // The loop has no exit condition of its own and ends only when a call inside throws, for
        // example on cancellation.
        while (true) {
            val waitMs = n.d_2.j(scope.coroutineContext)
            e0.q_2.A(coroutineContext).s(b0.w5_2(handler, waitMs))
        }
    }

    suspend fun caseTwentyOne(g2: g1.f0_2, t: o.t_2) {
        val w = t.w
        // g2.x packs two ints into the high and low 32 bits; with 200 and 100 the center becomes
        // (100, 50) by integer division.
        val size = g2.x
        // Center of the packed width/height.
        val center = f8.d_2.c((size shr 32).toInt() / 2, (size and 0xffffffffL).toInt() / 2)
        val offsetDefault = f2.i_2.c
        w.c = p8.e_2.e((center shr 32).toInt(), (center and 0xffffffffL).toInt())
        val s = o.s_2(t, null)
        val m = o.m_2(1, t)
        val gestureDefault = p.c2_2.a
        coroutineScope(
            e0.q1_2(
                g2,
                s,
                m,
                p.z0_2(g2),
                null,
            ),
        )
    }

    suspend fun caseTwentyTwo(g2: g1.f0_2, handler: o.e_2) {
        p.m0_2.f(g2, o.d_2(handler, null, 0))
    }

    suspend fun caseTwentyThree(g2: q.l_2, j: q.j_2) {
        g2.b(j)
    }

    suspend fun caseTwentyFour(g2: g1.f0_2, o: p.o0_2) {
        // When o.u is false the function returns without starting a scope.
        if (o.u) coroutineScope(a0.c_2(g2, o, null, 15))
    }

    /**
     * Runs the scroll with default priority; the flags are reset and the pending requests
     * completed whether it finishes, fails or is cancelled.
     */
    suspend fun caseTwentyFive(l: p.l_2, scope: CoroutineScope) {
        val drawScope = l.v
        val job = scope.coroutineContext.job
        // cause stays null unless a CancellationException arrives, so drawScope.b receives null
        // after normal completion or any other failure.
        var cause: CancellationException? = null
        try {
            // l.B is true only while the scroll runs, and l.z is cleared after every run in the
            // finally block.
            l.B = true
            l.s.b(o.w0_2.Default, a0.c_2(l, job, null, 16))
            drawScope.e()
        } catch (c: CancellationException) {
            cause = c
            throw c
        } finally {
            l.B = false
            drawScope.b(cause)
            l.z = false
        }
    }

    suspend fun caseTwentySix(g2: g1.f0_2, handler: p.v0_2) {
        ui.fontscale.C0(o.d_2(handler, null, 1))
    }

    suspend fun caseTwentySeven(owner: CountingScoreViewModel, f: t6.a_2) {
        h7.j0_2.f(owner.updates, FlowAction(f, null, 3))
    }

    suspend fun caseDefault(owner: OverlayViewModel, handler: t6.a_2) {
        h7.j0_2.f(owner.updates, FlowAction(handler, null, 4))
    }

}

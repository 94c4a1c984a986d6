/*
 * Runnable with three behaviours chosen by kind. Kind 0 calls k_2.B with a handler. Kind 1 drains
 * tasks queued on an event loop in batches. The default runs v_2.g on a view and then starts a
 * fade-in animator. In the draining branch target is replaced by each next task, so this same
 * instance carries the pending task into the next dispatch.
 */
package app.platform;

import app.coroutine.o_2;

import android.animation.ValueAnimator;
import android.view.View;

import e7.a0_2;
import e7.h0_2;
import e7.k_2;

import app.platform.e_2;

import j7.h_2;

import app.context.j_2;

import u2.v_2;
import u2.z_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Not final because kind 1 replaces it with each task it takes from the event loop.
     */
    public Object target;
    public final Object payload;

    public DispatchRunnable(k_2 target, e_2 handler) {
        this.kind = 0;
        this.target = target;
        this.payload = handler;
    }

    public DispatchRunnable(h_2 eventLoop, Runnable util) {
        this.kind = 1;
        this.payload = eventLoop;
        this.target = util;
    }

    public DispatchRunnable(View anim, z_2 unused, o_2 nothing, ValueAnimator fadeIn) {
        this.kind = 2;
        this.target = anim;
        this.payload = fadeIn;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((k_2) target).B((e_2) payload);
                return;
            case 1: {
                h_2 eventLoop = (h_2) payload;
                a0_2 dispatcher = eventLoop.e;
                // Counts the tasks run in this call. After the 16th task, with a 17th available
                // and isDispatchNeeded true, the loop exits holding task 17 in target, and
                // re-dispatching this runnable runs it first. When no dispatch is needed the loop
                // continues past 16.
                int i = 0;
                // A Throwable from a task is reported through h0_2.q and does not escape, so one
                // failing task does not end the batch.
                do {
                    try {
                        ((Runnable) target).run();
                    } catch (Throwable throwable) {
                        h0_2.q(j_2.e, throwable);
                    }
                    Runnable next = eventLoop.w();
                    // An empty queue ends the run without re-dispatching.
                    if (next == null) {
                        return;
                    }
                    target = next;
                } while (++i < 16 || !dispatcher.isDispatchNeeded(eventLoop));
                // After a batch of 16 tasks, hand the rest back to the dispatcher.
                dispatcher.dispatch(eventLoop, this);
                return;
            }
            default:
                v_2.g((View) target);
                ((ValueAnimator) payload).start();
                return;
        }
    }
}

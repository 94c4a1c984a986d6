/*
 * Suspended-call frame for RefereeComposeUtils.awaitLifecycleStarted: it keeps that call's saved
 * fields, the resume result and a label, and each resume re-enters the function with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageloader

import androidx.lifecycle.j0_2
import app.ui.compose.RefereeComposeUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.w_2

class AwaitStartedContinuation(
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  @JvmField var lifecycle: j0_2? = null
  @JvmField var observer: w_2? = null
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets only the sign bit, leaving the lower bits of label unchanged.
    this.label = this.label or Integer.MIN_VALUE
    // Whatever the callee returns is handed to the coroutine machinery; a suspend marker keeps it
    // suspended, any other value completes it.
    return RefereeComposeUtils.awaitLifecycleStarted(null, this)
  }
}

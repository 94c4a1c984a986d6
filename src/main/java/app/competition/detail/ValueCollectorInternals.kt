package app.competition.detail

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Kinds 1, 2 and 5 of ValueCollector: kotlinx.coroutines' first(), Compose ui's window animation
// scale and DataStore's own collectors.
internal suspend fun FlowCollector<Any?>.emitLibraryValue(kind: Int, target: Any?, value: Any?) {
    when (kind) {
            1 -> {
                // Stores the first value and aborts the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // The value is stored before the throw, so it is already in place when i7.a_2
                // leaves emit.
                throw i7.a_2(this)
            }
            2 -> {
                // Any Number is accepted; an Int 3 becomes 3.0f before it reaches e.g.
                val floatValue = (value as Number).toFloat()
                (target as m1.v1_2).e.g(floatValue)
            }
            else -> {
                val dataStore = target as y2.w_2
                if (dataStore.k.c() !is y2.x_2) {
                    // If the block returns COROUTINE_SUSPENDED, emit waits until the continuation
                    // is resumed; otherwise emit returns at once. The whole step is skipped when
                    // k.c() is a y2.x_2.
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        y2.w_2.b(dataStore, true, continuation)
                    }
                }
            }
    }
}

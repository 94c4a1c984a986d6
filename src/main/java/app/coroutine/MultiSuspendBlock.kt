/*
 * Runs one of many suspend bodies, picked by an integer case kind, through a single suspend
 * function of one argument. The constructor captures up to three values. Each case casts the
 * receiver and the captured values to the types its body needs, so a wrong kind or a wrongly typed
 * value fails with ClassCastException at the cast. The bodies cover flow and snapshot-state
 * collection, channel sends, pointer and scroll gesture handling, queueing of bring-into-view
 * requests, and the read and update paths of a data source. Some cases build or invoke other
 * MultiSuspendBlock instances: case 18 wraps its block in case 17, and cases 4 and 20 run a
 * captured instance.
 */
package app.coroutine

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import app.account.AccountViewModel
import app.api.MultiSuspendLambda
import app.api.ProgressAnimator
import app.concurrent.TouchHandler
import app.data.ClosedState
import app.data.DataSource
import app.data.FailedState
import app.data.LoadedState
import app.data.ReadBlock
import app.data.StoreState
import app.data.UnreadState
import app.data.UpdateMessage
import app.data.sync.Holder
import app.data.transform.StateMatcher
import app.flow.CombinedCollector
import app.flow.FailingCollector
import app.flow.forward.ForwardingCollector
import app.login.LoginEventCollector
import app.login.LoginViewModel
import app.main.MainViewModel
import kotlin.NoWhenBranchMatchedException
import applyreferee.ApplyRefereeViewModel
import app.referee.ScoreSource
import app.tasks.QueueWorker
import app.text.NavController
import app.text.field.TextFieldController
import app.text.input.SelectionGestures
import app.text.selection.SelectionController
import app.text.touch.SlopDetector
import app.ui.ScrollStep
import app.ui.gestures.BringRequest
import app.ui.gestures.GestureAction
import app.ui.gestures.GestureController
import app.ui.gestures.GestureNode
import app.ui.gestures.GestureScope
import app.ui.gestures.PointerLoop
import app.ui.gestures.PressScope
import app.ui.gestures.ScrollAdapter
import app.ui.gestures.ScrollFinish
import app.ui.gestures.ScrollNode
import app.ui.gestures.ScrollingScope
import app.ui.gestures.TapHandler
import app.ui.gestures.detectTaps
import app.ui.gestures.repeatGestures
import app.ui.input.PointerChange
import app.ui.input.PointerScope
import app.ui.interaction.EventSource
import app.ui.interaction.PressEvent
import app.ui.layout.LayoutPosition
import app.ui.material.ContentReader
import app.ui.material.LimitedFlow
import app.lambda.Repository
import app.ui.material.RequestCanceller
import app.ui.motion.StateReader
import app.ui.node.NodeLookup
import app.ui.platform.SnapshotManager
import app.ui.relocation.BoundsProvider
import app.ui.relocation.RelocationNode
import app.ui.scroll.LockedSection
import app.ui.scroll.Priority
import app.ui.snapshot.GlobalState
import app.ui.snapshot.Snapshots
import app.update.BaseViewModel
import app.ui.state.StateToken
import functions.TriFunction
import app.ui.state.ValueBox
import app.ui.state.ValueCollector
import app.ui.state.ValueFilter
import io.ktor.websocket.Frame
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Several suspend blocks sharing one class; [caseKind] selects the body that runs.
 * [first], [second] and [third] hold the values each body captured.
 */
@Suppress("UNCHECKED_CAST")
class MultiSuspendBlock(
    val caseKind: Int,
    val first: Any? = null,
    val second: Any? = null,
    val third: Any? = null,
) : suspend (Any?) -> Any? {

    /**
     * Most cases return Unit. Case 6 returns a ChannelResult, and case 26 returns whatever value
     * the update acknowledgment completes with. Any caseKind without its own branch, such as 7, 9
     * to 11, 14 or anything above 27, runs the else body.
     */
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseKind) {
            0 -> {
                val press = third as PressEvent
                val activeItems = (second as ImageUtils).activeItems
                try {
                    (first as ImageResult).start()
                } finally {
                    // The finally removes the press from activeItems whether start returns, throws
                    // or is cancelled, so a finished press never stays in the collection.
                    activeItems.remove(press)
                }
                Unit
            }
            1 -> {
                val scope = receiver as CoroutineScope
                val events = (second as EventSource).events
                // Suspends until the events flow completes, handing every event to a
                // ScoringSuspendLambda that holds the captured functions and this coroutine scope.
                events.collect(ScoringSuspendLambda(third as ComposableFunctions, 0, scope))
                Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val block = second as TriFunction
                block.invoke(scope, third as StateToken)
                Unit
            }
            3 -> {
                val scope = receiver as CoroutineScope
                val block = second as suspend (BaseViewModel) -> Unit
                val state = third as MutableState<Any?>
                // A new BaseViewModel joins the captured state with this scope's coroutine
                // context, and the call returns only once the block has finished with it.
                block.invoke(BaseViewModel(state, scope.coroutineContext))
                Unit
            }
            4 -> {
                val scope = receiver as CoroutineScope
                val block = second as MultiSuspendBlock
                val state = third as MutableState<Any?>
                // This is the same as case 3, but the body is another MultiSuspendBlock, whose own
                // caseKind decides how it uses the BaseViewModel receiver; cases 5 and 12 take
                // that receiver type.
                block.invoke(BaseViewModel(state, scope.coroutineContext))
                Unit
            }
            5 -> {
                val flow = third as Flow<Any?>
                val ctx = second as CoroutineContext
                val sink = receiver as BaseViewModel
                // Only EmptyCoroutineContext compares equal here. In that case the flow is
                // collected directly in the caller's context. Any other context switches with
                // withContext and runs SuspendBlock kind 7 over the same flow and sink.
                if (ctx == EmptyCoroutineContext) {
                    flow.collect(ValueCollector(sink, 0))
                } else {
                    withContext(ctx, SuspendBlock(flow, sink, 7))
                }
                Unit
            }
            6 -> {
                val channel = second as SendChannel<Frame>
                val frame = third as Frame
                // Any throwable from send is captured rather than thrown and comes back as a
                // closed ChannelResult carrying it. A completed send becomes a success holding
                // Unit.
                val result = runCatching { channel.send(frame) }
                if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                }
            }
            8 -> {
                val scope = receiver as CoroutineScope
                val h1 = second as FlowCollector<Any?>
                // produceImpl starts a producer in the receiver scope that fills a channel from
                // the ChannelFlow. emitAll then forwards each element to the collector until the
                // channel is closed.
                val channel = (third as ChannelFlow<Any?>).produceImpl(scope)
                h1.emitAll(channel)
                Unit
            }
            12 -> {
                val sink = receiver as BaseViewModel
                val h1 = second as MultiSuspendLambda
                // snapshotFlow reruns StateReader whenever a snapshot state it read changes and
                // emits only values that differ from the previous one. Each value goes to
                // CombinedCollector with the sink, the lambda and the captured state.
                val values = snapshotFlow(StateReader(h1, 0))
                val i1 = third as MutableState<Any?>
                values.collect(CombinedCollector(sink, h1, i1))
                Unit
            }
            13 -> {
                val channel = third as Channel<Unit>
                // Each Unit received is one request to check the global snapshot. The loop ends
                // when the channel is closed.
                channel.consumeEach {
                    // The pending flag is reset for every received element, whether or not any
                    // change is found afterwards.
                    SnapshotManager.pending.set(false)
                    var changed = false
                    // The modified set is read while holding Snapshots.lock, but advanceGlobal
                    // runs after the lock is released. A null or empty set advances nothing.
                    synchronized(Snapshots.lock) {
                        val modified = (Snapshots.currentGlobal.get() as GlobalState).modified
                        if (modified != null && modified.isNotEmpty()) {
                            changed = true
                        }
                    }
                    if (changed) {
                        Snapshots.advanceGlobal()
                    }
                }
                Unit
            }
            15 -> {
                val scope = receiver as CoroutineScope
                try {
                    val h1 = second as PointerScope
                    val i1 = third as GestureNode
                    // Suspends for the pointer input session, running PointerLoop with this scope
                    // and the gesture node.
                    h1.awaitEvents(PointerLoop(scope, i1))
                } catch (e: CancellationException) {
                    // Cancellation of a single gesture is swallowed while the scope is still active
                    if (!scope.isActive) {
                        throw e
                    }
                }
                Unit
            }
            16 -> {
                val h1 = second as ScrollNode
                val animator = h1.animator
                val scope = receiver as ScrollingScope
                // The animator target is computed from the node before animate begins. ScrollStep
                // kind 8 carries the node, the scrolling scope and the job, and ScrollFinish kind
                // 1 gets the node.
                animator.target = ScrollNode.computeTarget(h1)
                val i1 = third as Job
                animator.animate(ScrollStep(h1, scope, i1, 8), ScrollFinish(1, h1))
                Unit
            }
            17 -> {
                val d = (second as GestureController).inProgress
                val scope = receiver as ScrollingScope
                d.value = true
                try {
                    (third as suspend (ScrollingScope) -> Unit).invoke(scope)
                } finally {
                    // inProgress is true only while the block runs. The finally clears it even
                    // when the block throws or is cancelled.
                    d.value = false
                }
                Unit
            }
            18 -> {
                val g2 = first as GestureController
                val mutex = g2.mutex
                val handle = g2.handle
                val h1 = second as Priority
                val i1 = third as suspend (ScrollingScope) -> Unit
                // Case 17 wraps the block so that the controller's inProgress flag brackets it.
                // LockedSection gets that wrapper together with the priority, mutex and handle,
                // and coroutineScope returns only after every child it starts has finished.
                val guarded = MultiSuspendBlock(17, second = g2, third = i1)
                coroutineScope(LockedSection(h1, mutex, guarded, handle))
                Unit
            }
            19 -> {
                val g2 = receiver as GestureScope
                val h1 = second as GestureNode
                // The node records this call's gesture scope before the action is invoked with the
                // node's scopeAdapter.
                h1.activeScope = g2
                val i1 = third as GestureAction
                i1.invoke(h1.scopeAdapter)
                Unit
            }
            20 -> {
                val g2 = receiver as ScrollingScope
                val h1 = second as ScrollAdapter
                // The adapter's scope is set first. The nested MultiSuspendBlock then runs with
                // the adapter as its receiver.
                h1.scope = g2
                (third as MultiSuspendBlock).invoke(h1)
                Unit
            }
            21 -> {
                val onPress = first as suspend (PressScope, Offset) -> Unit
                val h1 = second as PressScope
                val position = (third as PointerChange).position
                // The handler gets the position from the captured pointer change, not from any
                // later event.
                onPress.invoke(h1, position)
                Unit
            }
            22 -> {
                val g2 = first as RelocationNode
                val scrollNode = g2.scrollNode
                val h1 = second as LayoutPosition
                val i1 = third as () -> Rect?
                val boundsProvider = BoundsProvider(g2, h1, i1)
                val bounds = boundsProvider.invoke()
                // Nothing is queued, and the call returns at once, when the bounds are null or
                // already visible in the viewport.
                if (bounds != null && !scrollNode.isVisible(bounds, scrollNode.viewportSize)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = BringRequest(boundsProvider, continuation)
                        val queue = scrollNode.requests
                        val items = queue.items
                        // The bounds are read again inside the suspension. If they have turned
                        // null, the continuation resumes straight away and no request is queued.
                        val requestBounds = boundsProvider.invoke()
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // A cancellation handler built from the queue and this request is
                            // registered before the request is inserted.
                            continuation.invokeOnCancellation(RequestCanceller(queue, 28, request))
                            // Newest requests first: an enclosing request takes the new one right after it
                            var inserted = false
                            for (index in (0..items.size - 1).reversed()) {
                                val otherBounds = (items.content[index] as BringRequest).bounds.invoke()
                                if (otherBounds != null) {
                                    val overlap = requestBounds.intersect(otherBounds)
                                    // Example: new bounds (10,10,20,20) inside a queued
                                    // (0,0,100,100) intersect to exactly the new bounds, so the
                                    // request goes right after that entry and the scan stops.
                                    if (overlap == requestBounds) {
                                        items.add(index + 1, request)
                                        inserted = true
                                        break
                                    }
                                    // When the queued bounds lie inside the new ones, the overlap
                                    // equals them, nothing is cancelled and the scan moves to a
                                    // lower index. Partial or empty overlap, as with (0,0,10,10)
                                    // against (50,50,60,60), cancels every request from this index
                                    // to the end.
                                    if (overlap != otherBounds) {
                                        val interrupted = CancellationException(
                                            "bringIntoView call interrupted by a newer, non-overlapping call"
                                        )
                                        for (i in items.size - 1 downTo index) {
                                            (items.content[i] as BringRequest).continuation.cancel(interrupted)
                                        }
                                    }
                                }
                            }
                            if (!inserted) {
                                // When no queued request encloses the new one, it goes to index 0.
                                items.add(0, request)
                            }
                            if (!scrollNode.isAnimating) {
                                // An animation starts only when none is already running for this
                                // node.
                                scrollNode.startAnimation()
                            }
                        }
                    }
                }
                Unit
            }
            23 -> {
                val g2 = receiver as PointerScope
                val h1 = second as MutableState<Any?>
                val i1 = third as (Any?) -> Unit
                // detectTaps gets null as its second argument and a TapHandler of kind 6 holding
                // the state and the callback.
                detectTaps(g2, null, TapHandler(h1, 6, i1))
                Unit
            }
            24 -> {
                val g2 = receiver as PointerScope
                val h1 = second as TextFieldController
                val i1 = third as SelectionController
                // coroutineScope returns only after every child that SelectionGestures launches
                // has completed.
                coroutineScope(SelectionGestures(g2, h1, i1))
                Unit
            }
            25 -> {
                val i1 = third as DataSource
                val h1 = receiver as FlowCollector<Any?>
                // The first state is read in the data source's own scope context by ReadBlock kind
                // 1, and the result must be a StoreState.
                val state = withContext(i1.scope.coroutineContext, ReadBlock(i1, 1)) as StoreState
                // A loaded value is emitted before updates are collected. An unread state throws
                // IllegalStateException, a failed state rethrows its stored error, and a closed
                // state ends without emitting. Any other state type skips the emit and goes on to
                // collect updates.
                if (state is LoadedState) {
                    h1.emit(state.value)
                } else {
                    if (state is UnreadState) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (state is FailedState) {
                        throw state.error
                    }
                    if (state is ClosedState) {
                        return Unit
                    }
                }
                // Later values come from the cache's StateFlow through LimitedFlow with
                // ValueFilter kind 2. StateMatcher is built from the state just read.
                val updates = LimitedFlow(i1.cache.flow as StateFlow<Any?>, ValueFilter(2, 2), 3)
                val matcher = StateMatcher(state, 7)
                // A FailingCollector receiver has its stored error thrown before anything is
                // collected.
                if (h1 is FailingCollector) {
                    throw h1.error
                }
                val downstream = ForwardingCollector(h1, 4)
                // matched starts false and is shared with CombinedCollector across all update
                // emissions.
                val matched = Ref.BooleanRef()
                updates.collect(CombinedCollector(matched, downstream, matcher))
                Unit
            }
            26 -> {
                val h1 = second as DataSource
                val g2 = receiver as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                val current = h1.cache.current()
                val i1 = third as suspend (Any?) -> Any?
                val message = UpdateMessage(i1, ack, current, g2.coroutineContext)
                val actor = h1.actor
                // trySend never suspends. A closed channel throws its close cause, or
                // ClosedSendChannelException when it was closed with no cause.
                val result = (actor.channel as Channel<Any?>).trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                // check throws IllegalStateException for any result that neither succeeded nor
                // reported closed. Example: with remaining at 0, getAndIncrement returns 0 and a
                // QueueWorker is launched in the actor scope, while a send that finds 1 launches
                // nothing.
                check(result.isSuccess)
                // Only the first pending message starts a worker
                if (((actor.remaining as Holder).value as AtomicInteger).getAndIncrement() == 0) {
                    (actor.scope as CoroutineScope).launch(block = QueueWorker(actor, 13))
                }
                // Suspends until the message's acknowledgment completes. An exceptional completion
                // is thrown here, and a normal one becomes this case's result.
                ack.await()
            }
            27 -> {
                val g2 = receiver as PointerScope
                // Slop detection uses the view settings of the node behind this pointer scope.
                val settings = NodeLookup.nodeOf(g2).viewSettings
                val detector = SlopDetector(settings)
                val h1 = second as Holder
                val i1 = third as TextFieldController
                // repeatGestures runs TouchHandler with the holder, the slop detector and the text
                // field controller.
                repeatGestures(g2, TouchHandler(h1, detector, i1))
                Unit
            }
            else -> {
                val g2 = receiver as CoroutineScope
                val h1 = second as ValueBox
                // snapshotFlow emits each distinct value that ContentReader kind 3 reads from the
                // box, and every value goes to ScoringSuspendLambda kind 4 with the animator and
                // this scope.
                val values = snapshotFlow(ContentReader(h1, 3))
                val i1 = third as ProgressAnimator
                values.collect(ScoringSuspendLambda(i1, 4, g2))
                Unit
            }
        }
    }
}

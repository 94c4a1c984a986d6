/*
 * Coroutine bodies of two kinds that share three slots: subject, target and argument. Kind 1 marks
 * transitions complete for navigation entries that are on neither the back stack nor a given list.
 * Kind 2 starts two scoped tasks on the coroutine scope it is given. create makes a fresh instance
 * for a run, invoke runs one at once, and invokeSuspend does the work.
 */
package app.main;

import app.ui.ScopedTask;
import app.ui.TimerState;
import composenav.ComposeNavigator;
import concurrency.BuildersKt2;
import concurrency.CoroutineScope;
import concurrency.CoroutineStart;
import navigation.NavBackStackEntry;
import navigation.Navigator;
import runtime.MutableValue;
import snapshots.StateList;
import ui.touch.ScoreSource;

import java.util.List;

// Kinds 1 and 2 of ContinuationLambda: navigation-compose's ComposeNavigator marking transitions
// complete, and Compose foundation's two scoped tasks.
final class ContinuationLambdaInternals {

    public ContinuationLambda(MutableValue mutableValue, ComposeNavigator composeNavigator, StateList stateList, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.subject = mutableValue;
        this.target = composeNavigator;
        this.argument = stateList;
    }

    /**
     * Kind 1 copies its three slots. Kind 2 also stores obj, the coroutine scope, as subject,
     * which is where invokeSuspend reads it.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 1:
                return new ContinuationLambda((MutableValue) this.subject, (ComposeNavigator) this.target, (StateList) this.argument, continuation);
            default:
                ContinuationLambda continuationLambda2 = new ContinuationLambda((ScoreSource) this.target, (TimerState) this.argument, continuation, 2);
                continuationLambda2.subject = obj;
                return continuationLambda2;
        }
    }

    /**
     * Kind 1 always returns Unit, whatever the body returns. Kind 2 returns the body's result,
     * which is the second task's job.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                ContinuationLambda continuationLambda2 = (ContinuationLambda) create((CoroutineScope) obj, (Continuation) obj2);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                continuationLambda2.invokeSuspend(unitValue2);
                return unitValue2;
            default:
                return ((ContinuationLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 1:
                // Rethrows if the coroutine resumed with a failure.
                ResultKt.throwOnFailure(obj);
                Iterable entries = (Iterable) ((MutableValue) this.subject).getValue();
                Navigator navigator = (ComposeNavigator) this.target;
                StateList stateList = (StateList) this.argument;
                // Completes entries that are neither on the back stack nor in the list
                for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) entries) {
                    List list = (List) navigator.getState().backStack.flow.getValue();
                    // An entry is completed only when it is absent from both. For example, an
                    // entry still on the back stack stays pending.
                    if (!list.contains(entry) && !stateList.contains(entry)) {
                        navigator.getState().markTransitionComplete(entry);
                    }
                }
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.subject;
                ScoreSource scoreSource = (ScoreSource) this.target;
                TimerState timerState = (TimerState) this.argument;
                // With UNDISPATCHED, each task runs on the caller's thread up to its first
                // suspension before launch returns, so task 1 starts before task 2.
                CoroutineStart start = CoroutineStart.UNDISPATCHED;
                BuildersKt2.launch(scope, null, start, new ScopedTask(scoreSource, timerState, null, 1), 1);
                // Both tasks share the score source and timer state and differ only by task kind,
                // 1 or 2.
                return BuildersKt2.launch(scope, null, start, new ScopedTask(scoreSource, timerState, null, 2), 1);
        }
    }
}

package app.main;

import app.context.Continuation;
import kotlin.NoWhenBranchMatchedException;
import app.ui.ScopedTask;
import app.ui.TimerState;
import composenav.ComposeNavigator;
import concurrency.BuildersKt2;
import concurrency.CoroutineScope;
import concurrency.CoroutineStart;
import core.ResultKt;
import core.UnitValue;
import coroutine.Continuation2;
import functions.ComposableFunction0;
import functions.ComposableFunction2;
import navigation.NavBackStackEntry;
import navigation.NavController;
import navigation.Navigator;
import runtime.MutableValue;
import snapshots.StateList;
import ui.touch.ScoreSource;

import java.util.List;

/**
 * Suspend lambda with three jobs: kind 0 handles an AppAction, kind 1 completes pending navigation
 * transitions, and other kinds launch two ScopedTasks. subject holds the value for the current
 * run.
 */
public final class ContinuationLambda extends Continuation2 implements ComposableFunction2 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public Object subject;

    /**
     * Kind 1 gets its state at construction, and create copies that state instead of storing the
     * invoke argument.
     */
    public ContinuationLambda(MutableValue mutableValue, ComposeNavigator composeNavigator, StateList stateList, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.subject = mutableValue;
        this.target = composeNavigator;
        this.argument = stateList;
    }

    public ContinuationLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * A fresh instance is made per call so runs share no state. Kinds 0 and 2 keep the invoke
     * argument in subject; kind 1 ignores it.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ContinuationLambda continuationLambda = new ContinuationLambda((NavController) this.target, (ComposableFunction0) this.argument, continuation, 0);
                continuationLambda.subject = obj;
                return continuationLambda;
            case 1:
                return new ContinuationLambda((MutableValue) this.subject, (ComposeNavigator) this.target, (StateList) this.argument, continuation);
            default:
                ContinuationLambda continuationLambda2 = new ContinuationLambda((ScoreSource) this.target, (TimerState) this.argument, continuation, 2);
                continuationLambda2.subject = obj;
                return continuationLambda2;
        }
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 always return Unit. Kind 2 returns what invokeSuspend returns, the
                // second launched job.
                ContinuationLambda continuationLambda = (ContinuationLambda) create((AppAction) obj, (Continuation) obj2);
                UnitValue unitValue = UnitValue.INSTANCE;
                continuationLambda.invokeSuspend(unitValue);
                return unitValue;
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
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                // A failure result is rethrown here, before any navigation or callback runs.
                ResultKt.throwOnFailure(obj);
                AppAction appAction = (AppAction) this.subject;
                if (!(appAction instanceof NavigateToCompetition)) {
                    if (!(appAction instanceof LoggedOut)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ((ComposableFunction0) this.argument).invoke();
                    return unitValue;
                }
                int competitionId = ((NavigateToCompetition) appAction).competitionId;
                // The route is "competition/" followed by the id, so id 42 gives "competition/42".
                NavController.navigate((NavController) this.target, "competition/" + competitionId, null, 6);
                return unitValue;
            case 1:
                ResultKt.throwOnFailure(obj);
                Iterable entries = (Iterable) ((MutableValue) this.subject).getValue();
                Navigator navigator = (ComposeNavigator) this.target;
                StateList stateList = (StateList) this.argument;
                // Completes entries that are neither on the back stack nor in the list
                for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) entries) {
                    List list = (List) navigator.getState().backStack.flow.getValue();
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
                // UNDISPATCHED starts each task on the current thread right away, so the first
                // runs until it suspends before the second is launched.
                CoroutineStart start = CoroutineStart.UNDISPATCHED;
                BuildersKt2.launch(scope, null, start, new ScopedTask(scoreSource, timerState, null, 1), 1);
                // Only the second job is returned, but the first is still a child of scope.
                return BuildersKt2.launch(scope, null, start, new ScopedTask(scoreSource, timerState, null, 2), 1);
        }
    }
}

/*
 * Suspend block that reacts to one AppAction effect by navigating to a competition route or by
 * running a logout callback. The kind field selects the behaviour, and only kind 0 is handled: any
 * other value throws IllegalStateException in create, invoke and invokeSuspend. invoke builds a
 * fresh copy through create, with the received effect stored in subject, and then runs
 * invokeSuspend on that copy. The original instance therefore only serves as a template holding
 * target and argument.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;

public final class ContinuationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * Set by create to the value the block receives, and read back by invokeSuspend as the
     * AppAction to handle.
     */
    public Object subject;

    public ContinuationLambda(Object target, Object argument, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ContinuationLambda continuationLambda = new ContinuationLambda(this.target, this.argument, continuation, 0);
                continuationLambda.subject = value;
                return continuationLambda;
        }
        throw new IllegalStateException("kind " + this.kind);
    }

    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                ContinuationLambda continuationLambda = (ContinuationLambda) create(value, (Continuation) continuation);
                Unit unitValue = Unit.INSTANCE;
                continuationLambda.invokeSuspend(unitValue);
                return unitValue;
        }
        throw new IllegalStateException("kind " + this.kind);
    }

    public final Object invokeSuspend(Object result) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Rethrows the failure if the resumed result carries one, before the action is
                // examined.
                ResultKt.throwOnFailure(result);
                AppAction appAction = (AppAction) this.subject;
                if (!(appAction instanceof NavigateToCompetition)) {
                    if (!(appAction instanceof LoggedOut)) {
                        // Only NavigateToCompetition and LoggedOut are handled, so any other
                        // AppAction fails here. LoggedOut runs the captured Function0 held in
                        // argument.
                        throw new NoWhenBranchMatchedException();
                    }
                    ((Function0) this.argument).invoke();
                    return unitValue;
                }
                // For competitionId 42 the NavController held in target navigates to the route
                // competition/42.
                int competitionId = ((NavigateToCompetition) appAction).competitionId;
                ((NavController) this.target).navigate("competition/" + competitionId);
                return unitValue;
        }
        throw new IllegalStateException("kind " + this.kind);
    }
}

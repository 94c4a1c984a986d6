/*
 * Runs one of two coroutine bodies, chosen by variant: an AccountViewModel receives a load action,
 * or an AppUpdateViewModel receives its initial check intent. create builds a fresh instance for
 * each launch, invoke runs it at once, and invokeSuspend does its single step without ever
 * suspending, so the whole body finishes inside one call.
 */
package app.account;

import kotlin.coroutines.Continuation;
import app.update.AppUpdateViewModel;
import app.update.AppUpdateIntent.InitCheckIntent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AccountActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body: 0 drives an AccountViewModel, and any other value drives an
     * AppUpdateViewModel, so target must be of the matching type or the casts throw.
     */
    public final int variant;
    public final Object target;

    public AccountActionCoroutine(Object target, Continuation continuation, int variant) {
        // Arity 2 matches the (scope, completion) pair that invoke receives.
        super(2, continuation);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new AccountActionCoroutine((AccountViewModel) this.target, continuation, 0);
            default:
                // Every non-zero variant is rebuilt as 3, so a copy made from variant 1 or 2 still
                // takes the default branch.
                return new AccountActionCoroutine((AppUpdateViewModel) this.target, continuation, 3);
        }
    }

    /**
     * Only variant 1 returns the result of invokeSuspend. The others always return Unit.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.variant) {
            case 0: {
                // Builds a fresh copy bound to the completion and runs it right away, then returns
                // Unit without looking at what invokeSuspend returned.
                AccountActionCoroutine coroutine = (AccountActionCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                AccountActionCoroutine coroutine = (AccountActionCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // Rethrows if the resume value carries a failure, before the view model is
                // touched.
                ResultKt.throwOnFailure(obj);
                ((AccountViewModel) this.target).handleAction(LoadAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                ((AppUpdateViewModel) this.target).onAction(InitCheckIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Coroutine body that reacts to one navigation event, in two variants. Variant 0 handles
 * LoginEffect: NavigateToMain calls onNavigate, and NavigateToApplyReferee logs its mobile and
 * passes it to onPhone. Variant 1 handles RegisterEvent the same way, with NavigateBack calling
 * onNavigate. create copies the callbacks into a fresh instance holding the event, and invoke runs
 * that instance at once.
 */
package app.login;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import register.NavigateBack;
import register.RegisterEvent;

public final class LoginEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only on instances built by create. invokeSuspend casts it to the event type of the
     * variant.
     */
    public Object event;
    /**
     * 0 selects LoginEffect handling and any other value selects RegisterEvent handling. create
     * maps every non-zero variant to 1.
     */
    public final int variant;
    public final Function0 onNavigate;
    public final Function1 onPhone;

    public LoginEventCollector(Function0 onNavigate, Function1 onPhone, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.onNavigate = onNavigate;
        this.onPhone = onPhone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per event keeps each event in its own object instead of overwriting the
        // event field of this instance.
        switch (this.variant) {
            case 0:
                LoginEventCollector loginEventCollector = new LoginEventCollector(this.onNavigate, this.onPhone, continuation, 0);
                loginEventCollector.event = obj;
                return loginEventCollector;
            default:
                LoginEventCollector registerEventCollector = new LoginEventCollector(this.onNavigate, this.onPhone, continuation, 1);
                registerEventCollector.event = obj;
                return registerEventCollector;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        if (this.variant == 0) {
            // The body has no suspension points, so invokeSuspend finishes synchronously and Unit
            // is returned directly.
            LoginEventCollector loginEventCollector = (LoginEventCollector) create((LoginEffect) value, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            loginEventCollector.invokeSuspend(unit);
            return unit;
        } else {
            LoginEventCollector registerEventCollector = (LoginEventCollector) create((RegisterEvent) value, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            registerEventCollector.invokeSuspend(unit);
            return unit;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Rethrows if the resumed value is a failure result, before the event is examined.
                ResultKt.throwOnFailure(obj);
                LoginEffect loginEffect = (LoginEffect) this.event;
                if (loginEffect instanceof NavigateToMain) {
                    onNavigate.invoke();
                } else if (!(loginEffect instanceof NavigateToApplyReferee)) {
                    // Effect types without a branch throw NoWhenBranchMatchedException, so each new
                    // effect needs a branch here.
                    throw new NoWhenBranchMatchedException();
                } else {
                    String mobile = ((NavigateToApplyReferee) loginEffect).mobile;
                    Log.i("ApplyRefereeNav", "LoginScreen: 收到 NavigateToApplyReferee, event.mobile=[" + mobile + "], length=" + mobile.length());
                    onPhone.invoke(mobile);
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                RegisterEvent registerEvent = (RegisterEvent) this.event;
                if (registerEvent instanceof NavigateBack) {
                    onNavigate.invoke();
                } else if (!(registerEvent instanceof register.NavigateToApplyReferee)) {
                    // Other RegisterEvent subtypes throw here, as in variant 0.
                    throw new NoWhenBranchMatchedException();
                } else {
                    // This is register.NavigateToApplyReferee, a different class from the one of
                    // the same simple name in the login package.
                    onPhone.invoke(((register.NavigateToApplyReferee) registerEvent).mobile);
                }
                return unit;
        }
    }
}

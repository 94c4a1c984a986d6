/*
 * Function2 that recomposes a screen from a Composer by calling LoginScreen or
 * AccountContent.render with the arguments captured at construction. Each constructor fixes the
 * variant, and the argument order in each call mirrors the parameter order of the matching
 * constructor.
 */
package app.login;

import app.account.AccountViewModel;

import app.account.AccountContent;

import app.update.BaseViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class backs two composables: variant 0 renders LoginScreen and variant 1 renders AccountContent.
 * callback, store and handler hold different types per variant and are cast back in invoke.
 */
public final class ScreenRestartLambda implements Function2 {
    public final int variant;
    public final Function0 onStart;
    public final Function0 onSuccess;
    public final Function0 onFailure;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function callback;
    public final Object store;
    public final BaseViewModel handler;

    /**
     * Captures the LoginScreen arguments. callback and store are both Function1 here, and changed
     * is not stored.
     */
    public ScreenRestartLambda(Function0 onStart, Function1 callback, Function0 onSuccess, Function0 onFailure, Function1 store, Function0 onCancel, Function0 onDismiss, LoginViewModel viewModel, int changed) {
        // The variant is set by which constructor runs and is never passed in.
        this.variant = 0;
        this.onStart = onStart;
        this.callback = callback;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.store = store;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.handler = viewModel;
    }

    /**
     * For this variant, callback is a Function0, store a Modifier and handler an AccountViewModel.
     */
    public ScreenRestartLambda(Function0 onStart, Function0 onSuccess, Function0 onFailure, Function0 onCancel, Function0 onDismiss, Function0 callback, Modifier modifier, AccountViewModel accountViewModel, int changed) {
        this.variant = 1;
        this.onStart = onStart;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.callback = callback;
        this.store = modifier;
        this.handler = accountViewModel;
    }

    /**
     * changedObj is ignored: both branches pass updateChangedFlags(1) instead of the incoming
     * flags.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                // The casts of callback and store to Function1 match this constructor, which
                // declared both as Function1.
                LoginScreenKt.LoginScreen(this.onStart, (Function1) this.callback, this.onSuccess, this.onFailure, (Function1) this.store, this.onCancel, this.onDismiss, (LoginViewModel) this.handler, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                // Any variant other than 0 lands here. Only the second constructor sets such a
                // variant, so the casts to Function0, Modifier and AccountViewModel match the
                // stored types.
                AccountContent.render(this.onStart, this.onSuccess, this.onFailure, this.onCancel, this.onDismiss, (Function0) this.callback, (Modifier) this.store, (AccountViewModel) this.handler, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Dispatches one of four composable calls from a single ComposableFunction2 object: branch selects
 * the callee, and arg0 to arg2 hold its three arguments. invoke casts them to that callee's
 * parameter types, forwards the received composer with a fixed value run through
 * updateChangedFlags, and returns UnitValue.INSTANCE. changedArg is not read in any branch, and
 * the Composer and function types come from the runtime and functions packages.
 */
package app.ui.settings;

import app.update.screen.UpdateScreenKt;
import app.update.AppUpdateUiState;

import core.UnitValue;

import forgotpassword.EventEmitter;

import functions.ComposableFunction0;
import functions.ComposableFunction1;
import functions.ComposableFunction2;

import password.PasswordFieldKt;

import runtime.Composer;
import runtime.ComposerUtilsKt;

import f8.AuthFormKt;

public final class SwitchableContentLambda implements ComposableFunction2 {
    /**
     * 0 draws PrivacyTermsText, 1 AuthPrompt, 2 AdminChangePasswordDialog, and every other value
     * reaches UpdateContent.
     */
    public final int branch;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * The three arguments come first and branch comes last, the reverse of
     * SwitchableActionLambda's order.
     */
    public SwitchableContentLambda(java.lang.Object arg0, java.lang.Object arg1, java.lang.Object arg2, int flags, int branch) {
        this.branch = branch;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // functions.ComposableFunction2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        switch (this.branch) {
            case 0:
                java.lang.String label = (java.lang.String) this.arg0;
                java.lang.String linkText = (java.lang.String) this.arg1;
                ComposableFunction1 onLinkClick = (ComposableFunction1) this.arg2;
                Composer composer = (Composer) composerArg;
                // The two text branches, 0 and 1, pass 55 to updateChangedFlags, while the dialog
                // branch and the update branch pass 1.
                SettingsComponentsKt.PrivacyTermsText(label, linkText, onLinkClick, composer, ComposerUtilsKt.updateChangedFlags(55));
                break;
            case 1:
                java.lang.String message = (java.lang.String) this.arg0;
                java.lang.String actionLabel = (java.lang.String) this.arg1;
                ComposableFunction0 onAction = (ComposableFunction0) this.arg2;
                Composer composer2 = (Composer) composerArg;
                AuthFormKt.AuthPrompt(message, actionLabel, onAction, composer2, ComposerUtilsKt.updateChangedFlags(55));
                break;
            case 2:
                ComposableFunction0 onDismiss = (ComposableFunction0) this.arg0;
                ComposableFunction0 onConfirm = (ComposableFunction0) this.arg1;
                EventEmitter eventEmitter = (EventEmitter) this.arg2;
                Composer composer3 = (Composer) composerArg;
                PasswordFieldKt.AdminChangePasswordDialog(onDismiss, onConfirm, eventEmitter, composer3, ComposerUtilsKt.updateChangedFlags(1));
                break;
            default:
                // Default branch: arg0 must be an AppUpdateUiState, and arg1 and arg2 are the
                // update and cancel callbacks, in that order.
                AppUpdateUiState appUpdateUiState = (AppUpdateUiState) this.arg0;
                ComposableFunction0 onUpdate = (ComposableFunction0) this.arg1;
                ComposableFunction0 onCancel = (ComposableFunction0) this.arg2;
                Composer composer4 = (Composer) composerArg;
                UpdateScreenKt.UpdateContent(appUpdateUiState, onUpdate, onCancel, composer4, ComposerUtilsKt.updateChangedFlags(1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}

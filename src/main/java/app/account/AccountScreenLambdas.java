/*
 * Pairs each account label and dialog block with a ComposableLambdaImpl. The account screen passes
 * these as button content, dialog titles or dialog text. The fields are final and assigned once in
 * the static initializer, so every use shares one instance. The first access to any field builds
 * all ten.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one composable lambda per dialog or label variant, built once at class load. Each wraps a
 * singleton variant under its own integer key, and the keys in this block are all distinct.
 */
public abstract class AccountScreenLambdas {
    public static final ComposableLambdaImpl cancelAccountConfirm;
    public static final ComposableLambdaImpl deleteAccountWarning;
    public static final ComposableLambdaImpl cancelDeleteLabel;
    public static final ComposableLambdaImpl logoutButton;
    public static final ComposableLambdaImpl logoutConfirm;
    public static final ComposableLambdaImpl reloginNotice;
    public static final ComposableLambdaImpl deleteAccountLabel;
    public static final ComposableLambdaImpl settingsButton;
    public static final ComposableLambdaImpl logoutLabel;
    public static final ComposableLambdaImpl cancelLogoutLabel;

    static {
        // The false argument marks each lambda as untracked. Compose uses the integer key to
        // identify the lambda's group, so each key must stay unique here; changing a key changes
        // that identity.
        logoutLabel = new ComposableLambdaImpl(-76277494, false, AccountLabels.LOGOUT);
        cancelLogoutLabel = new ComposableLambdaImpl(207708044, false, AccountLabels.CANCEL_LOGOUT);
        logoutConfirm = new ComposableLambdaImpl(1727700049, false, AccountDialogs.LOGOUT_CONFIRM);
        reloginNotice = new ComposableLambdaImpl(-277790830, false, AccountDialogs.RELOGIN_NOTICE);
        deleteAccountLabel = new ComposableLambdaImpl(1040542387, false, AccountLabels.DELETE_ACCOUNT);
        cancelDeleteLabel = new ComposableLambdaImpl(-927262539, false, AccountLabels.CANCEL_DELETE);
        cancelAccountConfirm = new ComposableLambdaImpl(-503826374, false, AccountDialogs.CANCEL_ACCOUNT_CONFIRM);
        deleteAccountWarning = new ComposableLambdaImpl(659754811, false, AccountDialogs.DELETE_ACCOUNT_WARNING);
        settingsButton = new ComposableLambdaImpl(1965524083, false, AccountDialogs.SETTINGS_BUTTON);
        logoutButton = new ComposableLambdaImpl(-833715414, false, AccountDialogs.LOGOUT_BUTTON);
    }
}

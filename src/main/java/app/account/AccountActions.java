package app.account;

import composables.ComposableLambdaImpl;

/**
 * Holds one composable lambda per dialog or label variant, built once at class load. Each wraps a
 * singleton variant under its own integer key, and the keys in this block are all distinct.
 */
public abstract class AccountActions {
    public static final ComposableLambdaImpl cancelAccountConfirm;
    public static final ComposableLambdaImpl deleteAccountWarning;
    public static final ComposableLambdaImpl exitAction;
    public static final ComposableLambdaImpl logoutButton;
    public static final ComposableLambdaImpl logoutConfirm;
    public static final ComposableLambdaImpl reloginNotice;
    public static final ComposableLambdaImpl resetAction;
    public static final ComposableLambdaImpl settingsButton;
    public static final ComposableLambdaImpl submitAction;
    public static final ComposableLambdaImpl verifyAction;

    static {
        submitAction = new ComposableLambdaImpl(false, -76277494, AccountLabels.SUBMIT_ACTION);
        verifyAction = new ComposableLambdaImpl(false, 207708044, AccountLabels.VERIFY_ACTION);
        logoutConfirm = new ComposableLambdaImpl(false, 1727700049, AccountDialogs.LOGOUT_CONFIRM);
        reloginNotice = new ComposableLambdaImpl(false, -277790830, AccountDialogs.RELOGIN_NOTICE);
        resetAction = new ComposableLambdaImpl(false, 1040542387, AccountLabels.RESET_ACTION);
        exitAction = new ComposableLambdaImpl(false, -927262539, AccountLabels.EXIT_ACTION);
        cancelAccountConfirm = new ComposableLambdaImpl(false, -503826374, AccountDialogs.CANCEL_ACCOUNT_CONFIRM);
        deleteAccountWarning = new ComposableLambdaImpl(false, 659754811, AccountDialogs.DELETE_ACCOUNT_WARNING);
        settingsButton = new ComposableLambdaImpl(false, 1965524083, AccountDialogs.SETTINGS_BUTTON);
        logoutButton = new ComposableLambdaImpl(false, -833715414, AccountDialogs.LOGOUT_BUTTON);
    }
}

/*
 * Holds two composable lambdas, created once when the class loads, that the login screen uses as
 * the content of its forgot-password and register buttons.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class LoginComposables {

    public static final ComposableLambdaImpl forgotPasswordLabel;
    public static final ComposableLambdaImpl registerLabel;

    static {
        forgotPasswordLabel = new ComposableLambdaImpl(-966379148, false, TextButtonContent.forgotPasswordButton);
        registerLabel = new ComposableLambdaImpl(-1546911139, false, TextButtonContent.registerAccountButton);
    }
}

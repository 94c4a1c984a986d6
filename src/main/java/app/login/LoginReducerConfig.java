package app.login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class LoginReducerConfig {

    public static final ComposableLambdaImpl primaryState;
    public static final ComposableLambdaImpl secondaryState;

    static {
        TextButtonContent forgotPasswordButton = TextButtonContent.forgotPasswordButton;
        primaryState = new ComposableLambdaImpl(-966379148, false, forgotPasswordButton);
        TextButtonContent registerAccountButton = TextButtonContent.registerAccountButton;
        secondaryState = new ComposableLambdaImpl(-1546911139, false, registerAccountButton);
    }
}

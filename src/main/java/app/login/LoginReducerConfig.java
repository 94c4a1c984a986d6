package app.login;

public abstract class LoginReducerConfig {

    public static final m0.a_2 primaryState;
    public static final m0.a_2 secondaryState;

    static {
        TextButtonContent forgotPasswordButton = TextButtonContent.forgotPasswordButton;
        primaryState = new m0.a_2(false, -966379148, forgotPasswordButton);
        TextButtonContent registerAccountButton = TextButtonContent.registerAccountButton;
        secondaryState = new m0.a_2(false, -1546911139, registerAccountButton);
    }
}

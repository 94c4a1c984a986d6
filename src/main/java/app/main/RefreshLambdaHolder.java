package app.main;

import compose.ComposableLambdaImpl;

public abstract class RefreshLambdaHolder {
    /**
     * A single shared instance keeps this lambda's identity stable across recompositions.
     */
    public static final ComposableLambdaImpl refreshLambda = new ComposableLambdaImpl(false, 997782528, RefreshButton.INSTANCE);
}

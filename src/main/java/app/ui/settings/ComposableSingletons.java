package app.ui.settings;

import composable.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    /**
     * Shared lambda instances, so every caller passes the same object. The first wraps
     * SkippableContent, the second the arrow icon.
     */
    public static final ComposableLambdaImpl primaryLambda = new ComposableLambdaImpl(false, -1523289157, SkippableContent.INSTANCE);
    public static final ComposableLambdaImpl secondaryLambda = new ComposableLambdaImpl(false, -1496119644, ArrowBackIconContent.instance);
}

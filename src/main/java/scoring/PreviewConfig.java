package scoring;

import compose.ComposableLambdaImpl;

public abstract class PreviewConfig {
    /**
     * One shared composable lambda whose body is PreviewContent.INSTANCE.
     */
    public static final ComposableLambdaImpl config = new ComposableLambdaImpl(false, 463402439, PreviewContent.INSTANCE);
}

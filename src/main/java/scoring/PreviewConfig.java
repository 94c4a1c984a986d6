package scoring;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewConfig {
    /**
     * One shared composable lambda whose body is PreviewContent.INSTANCE.
     */
    public static final ComposableLambdaImpl config = new ComposableLambdaImpl(463402439, false, PreviewContent.INSTANCE);
}

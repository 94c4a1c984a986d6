package scoring;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RemarkLabel {
    /**
     * One shared composable lambda whose body is RemarkLabelContent.INSTANCE.
     */
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(463402439, false, RemarkLabelContent.INSTANCE);
}

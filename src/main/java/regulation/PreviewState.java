package regulation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewState {
    /**
     * Content wrapper built once at class load around the single PreviewContent instance.
     */
    public static final ComposableLambdaImpl store = new ComposableLambdaImpl(-859004705, false, PreviewContent.INSTANCE);
}

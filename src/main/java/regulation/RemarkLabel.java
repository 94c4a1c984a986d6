package regulation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RemarkLabel {
    /**
     * Content wrapper built once at class load around the single RemarkLabelContent instance.
     */
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(-859004705, false, RemarkLabelContent.INSTANCE);
}

package app.referee.scoring;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewComposables {
   /**
    * Reuses the single RemarkPreviewContent instance for the remark preview.
    */
   public static final ComposableLambdaImpl remarkPreview = new ComposableLambdaImpl(2119766968, false, RemarkPreviewContent.INSTANCE);
}

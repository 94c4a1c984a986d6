package app.referee.scoring;

import lambdas.ComposableLambdaImpl;

public abstract class PreviewComposables {
   /**
    * Reuses the single RemarkPreviewContent instance for the remark preview.
    */
   public static final ComposableLambdaImpl remarkPreview = new ComposableLambdaImpl(false, 2119766968, RemarkPreviewContent.INSTANCE);
}

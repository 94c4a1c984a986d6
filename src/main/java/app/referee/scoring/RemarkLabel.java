package app.referee.scoring;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RemarkLabel {
   /**
    * Reuses the single RemarkLabelContent instance for the remark label.
    */
   public static final ComposableLambdaImpl content = new ComposableLambdaImpl(2119766968, false, RemarkLabelContent.INSTANCE);
}

/*
 * Holds shared composable-lambda wrappers around stateless content, created at class load so
 * callers such as TopBarLambda reuse the same objects.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl emptyButtonContent = new ComposableLambdaImpl(-1523289157, false, SkippableContent.INSTANCE);
    public static final ComposableLambdaImpl backArrowIcon = new ComposableLambdaImpl(-1496119644, false, ArrowBackIconContent.instance);
}

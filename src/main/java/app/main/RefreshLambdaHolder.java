/*
 * Keeps a single static ComposableLambdaImpl that wraps RefreshButton.INSTANCE.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RefreshLambdaHolder {
    public static final ComposableLambdaImpl refreshLambda = new ComposableLambdaImpl(997782528, false, RefreshButton.INSTANCE);
}

package app.main

import androidx.compose.runtime.Composable
import app.lambda.Content

/** Shared composable pieces of the main screen. */
object MainComposables {
    /** The top bar's reload icon. */
    val refreshIconContent: @Composable () -> Unit = { RefreshLambdaHolder.refreshLambda.Content() }
}

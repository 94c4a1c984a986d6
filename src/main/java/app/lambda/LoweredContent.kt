package app.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** Draws here a lowered composable body (a Function2 of the composer and its change flags). */
@Composable
fun Function2<Composer, Int, Any?>.Content() {
    invoke(currentComposer, 0)
}

/** A composable lambda of the lowered singletons as a slot's content (a composable function type). */
@Suppress("UNCHECKED_CAST")
fun <T> ComposableLambda.content(): T = this as T

package app.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** Draws here a lowered composable body (a Function2 of the composer and its change flags). */
@Composable
fun Function2<Composer, Int, Any?>.Content() {
    invoke(currentComposer, 0)
}

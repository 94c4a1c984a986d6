package app.screen

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import app.nav.AppNavHost

/** The themed root's content (MultiContentLambda's root kind passes kind 1): the navigation host. */
class ScreenContentLambda(private val windowSizeClass: WindowSizeClass, private val kind: Int) {
    @Composable
    operator fun invoke() = AppNavHost(windowSizeClass)
}

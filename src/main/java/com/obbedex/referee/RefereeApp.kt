package com.obbedex.referee

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import app.nav.AppNavHost
import app.theme.AppTheme

/**
 * The app's content, as the root kind of app/main/UpdateScreenLambda.kt draws it: the window size
 * class read from MainActivity, and the app theme around the navigation host.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun RefereeApp() {
    val windowSizeClass = calculateWindowSizeClass(LocalActivity.current as MainActivity)
    AppTheme(false) {
        AppNavHost(windowSizeClass)
    }
}

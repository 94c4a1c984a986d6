package com.obbedex.referee

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import app.main.UpdateScreenLambda

/** The app's content: the root kind of app/main/UpdateScreenLambda.kt for MainActivity. */
@Composable
fun RefereeApp() {
    UpdateScreenLambda(3, LocalActivity.current as MainActivity)()
}

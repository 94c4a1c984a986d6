package com.obbedex.referee

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import app.main.MultiContentLambda

/** The app's content: the root kind of app/main/MultiContentLambda.kt for MainActivity. */
@Composable
fun RefereeApp() {
    MultiContentLambda(3, LocalActivity.current as MainActivity)()
}

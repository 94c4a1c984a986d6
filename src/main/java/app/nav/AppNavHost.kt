package app.nav

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.AccountActionCoroutine
import app.auth.TokenStore
import app.main.ClickActionLambda
import app.ui.settings.MultiActionLambda
import app.update.screen.UpdateContent
import app.update.AppUpdateViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The app's root: the navigation graph of [NavHostContent], starting on the main tabs when a
 * session was restored and on login otherwise, the silent update check run once, and the update
 * dialog while the check asks for it.
 */
@Composable
fun AppNavHost(windowSizeClass: WindowSizeClass) {
    val navController = rememberNavController()
    val updateViewModel = viewModel<AppUpdateViewModel>()
    val startDestination = remember { if (TokenStore.accessToken != null) "main" else "login" }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(updateViewModel, block = AccountActionCoroutine(updateViewModel, null, 3) as suspend CoroutineScope.() -> Unit)
    // Back from the install permission's settings, the pending install goes on.
    val lifecycleOwner = LocalLifecycleOwner.current
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(
        lifecycleOwner, updateViewModel,
        effect = MultiActionLambda(lifecycleOwner, 6, updateViewModel) as DisposableEffectScope.() -> DisposableEffectResult,
    )
    val graph = remember(navController, updateViewModel, windowSizeClass) {
        NavHostContent(navController, updateViewModel, windowSizeClass)
    }
    NavHost(navController, startDestination, builder = graph)
    val updateState = updateViewModel.uiStateFlow.collectAsState()
    if (updateState.value.showDialog) {
        UpdateContent(updateState.value, ClickActionLambda(updateViewModel, 5, updateState), UpdateDialogAction(updateViewModel, 1))
    }
}

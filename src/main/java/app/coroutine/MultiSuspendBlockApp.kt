/*
 * Dispatches on caseKind to effect collectors for the login, main, apply-referee and register
 * screens; each case casts the values it captured, so a wrong type throws ClassCastException.
 * Kinds 7, 9, 11 and 14 collect a view model's events flow with collectLatest and return Unit only
 * after that flow completes. Kind 11 wraps each event in a kind-10 instance, which shows a fixed
 * snackbar message and then calls the success callback. Any other kind throws
 * NoWhenBranchMatchedException.
 */
package app.coroutine

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import app.login.LoginEventCollector
import app.login.LoginViewModel
import app.main.ContinuationLambda
import app.main.MainViewModel
import applyreferee.ApplyRefereeViewModel
import kotlinx.coroutines.flow.collectLatest
import register.RegisterViewModel

/**
 * The app's kinds of MultiSuspendBlock (whose library kinds stay out of the build in
 * MultiSuspendBlock.kt): the screens' effect collectors. [caseKind] selects the body.
 */
@Suppress("UNCHECKED_CAST")
class MultiSuspendBlock(
    val caseKind: Int,
    val first: Any? = null,
    val second: Any? = null,
    val third: Any? = null,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseKind) {
            // Kinds 7 and 14 share LoginEventCollector; only its last argument, 0 or 1, differs.
            7 -> {
                val events = (first as LoginViewModel).events
                val onNavigate = second as () -> Unit
                val onPhone = third as (Any?) -> Unit
                // collectLatest cancels the running callback when a newer event arrives.
                events.collectLatest(LoginEventCollector(onNavigate, onPhone, null, 0) as suspend (Any?) -> Unit)
                Unit
            }
            9 -> {
                val events = (first as MainViewModel).events
                val navController = second as NavController
                val onLogout = third as () -> Unit
                events.collectLatest(ContinuationLambda(navController, onLogout, null, 0) as suspend (Any?) -> Unit)
                Unit
            }
            10 -> {
                // The event arrives as the receiver; a null event throws instead of showing a
                // snackbar.
                val event = receiver as String?
                if (event !is String) {
                    throw NoWhenBranchMatchedException()
                }
                val snackbarHostState = second as SnackbarHostState
                // showSnackbar suspends until the snackbar is dismissed or acted on, so the
                // callback runs only afterwards.
                snackbarHostState.showSnackbar("已提交申请，请等待审核")
                (third as () -> Unit).invoke()
                Unit
            }
            11 -> {
                val events = (first as ApplyRefereeViewModel).events
                val snackbarHostState = second as SnackbarHostState
                val onApplySuccess = third as () -> Unit
                // collectLatest cancels handling of an earlier event when a newer one arrives.
                events.collectLatest(MultiSuspendBlock(10, second = snackbarHostState, third = onApplySuccess)::invoke)
                Unit
            }
            14 -> {
                val events = (first as RegisterViewModel).events
                val onNavigate = second as () -> Unit
                val onPhone = third as (Any?) -> Unit
                events.collectLatest(LoginEventCollector(onNavigate, onPhone, null, 1) as suspend (Any?) -> Unit)
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

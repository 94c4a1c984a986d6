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
 * The app's kinds of the first commit's MultiSuspendBlock (whose library kinds stay out of the
 * build in MultiSuspendBlock.kt): the screens' effect collectors. [caseKind] selects the body.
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
            7 -> {
                val events = (first as LoginViewModel).events
                val h1 = second as () -> Unit
                val i1 = third as (Any?) -> Unit
                // collectLatest cancels the running callback when a newer event arrives.
                events.collectLatest(LoginEventCollector(h1, i1, null, 0) as suspend (Any?) -> Unit)
                Unit
            }
            9 -> {
                val events = (first as MainViewModel).events
                val h1 = second as NavController
                val i1 = third as () -> Unit
                events.collectLatest(ContinuationLambda(h1, i1, null, 0) as suspend (Any?) -> Unit)
                Unit
            }
            10 -> {
                val event = receiver as String?
                if (event !is String) {
                    throw NoWhenBranchMatchedException()
                }
                val h1 = second as SnackbarHostState
                h1.showSnackbar("已提交申请，请等待审核")
                (third as () -> Unit).invoke()
                Unit
            }
            11 -> {
                val events = (first as ApplyRefereeViewModel).events
                val h1 = second as SnackbarHostState
                val i1 = third as () -> Unit
                // collectLatest cancels handling of an earlier event when a newer one arrives.
                events.collectLatest(MultiSuspendBlock(10, second = h1, third = i1)::invoke)
                Unit
            }
            14 -> {
                val events = (first as RegisterViewModel).events
                val h1 = second as () -> Unit
                val i1 = third as (Any?) -> Unit
                events.collectLatest(LoginEventCollector(h1, i1, null, 1) as suspend (Any?) -> Unit)
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

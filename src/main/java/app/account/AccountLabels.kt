/*
 * Wraps one DialogButtonContent in a three-argument function, so it can serve as the body of a
 * ComposableLambdaImpl. Each invoke casts the stored composable lambda to ComposableLambda and
 * calls it with the given scope, composer and change flags. The four shared instances are created
 * once, in the companion.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The account dialogs' button labels, the blocks AccountScreenLambdas' composable lambdas run with the
 * composer they are given.
 */
class AccountLabels private constructor(label: DialogButtonContent) : (RowScope, Composer, Int) -> Unit {
    private val content: @Composable RowScope.() -> Unit = { label.run { Content() } }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    companion object {
        @JvmField val LOGOUT = AccountLabels(DialogButtonContent.LOGOUT)
        @JvmField val CANCEL_LOGOUT = AccountLabels(DialogButtonContent.CANCEL)
        @JvmField val DELETE_ACCOUNT = AccountLabels(DialogButtonContent.DELETE_ACCOUNT)
        @JvmField val CANCEL_DELETE = AccountLabels(DialogButtonContent.CANCEL_ALT)
    }
}

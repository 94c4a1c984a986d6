/*
 * Navigation handlers that each take one route parameter and navigate to a route built from it.
 * Kinds 0 and 2 build "apply_referee/<mobile>" from a String, and kind 2 also clears the back
 * stack through "login". Kind 1 and every other kind build "article/<id>" from an Int. Passing the
 * other type throws ClassCastException.
 */
package app.nav

import android.util.Log
import androidx.navigation.NavController

/** Navigation actions taking a route parameter; [kind] selects the action. */
class NavActions(private val navController: NavController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val mobile = value as String
                // For example, the mobile value "123" gives the route "apply_referee/123", which
                // matches the "apply_referee/{mobile}" destination.
                val route = "apply_referee/".plus(mobile)
                Log.i(
                    "ApplyRefereeNav",
                    "AppNavHost: \u6536\u5230 onNavigateToApplyReferee, mobile=[$mobile], route=[$route]"
                )
                navController.navigate(route)
            }
            1 -> {
                // For example, the value 42 gives "article/42", whose articleId is typed as Int by
                // the graph.
                val route = "article/" + (value as Int)
                navController.navigate(route)
            }
            2 -> {
                val mobile = value as String
                val route = "apply_referee/".plus(mobile)
                // ConfigBlock(15) pops up to and including "login" before the referee screen
                // opens.
                navController.navigate(route, ConfigBlock(15))
            }
            else -> {
                val route = "article/" + (value as Int)
                navController.navigate(route)
            }
        }
    }
}

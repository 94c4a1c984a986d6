/*
 * Registers every destination of the navigation graph when invoked on a NavGraphBuilder. Each
 * destination gets a route object created once per invocation, outside its composable lambda, and
 * that object's Content renders the screen from the back stack entry. Most destinations use
 * NavComposableRoute with an integer kind. Typed and defaulted arguments are declared with
 * navArgument blocks built from ConfigBlock kinds.
 */
package app.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.update.AppUpdateViewModel
import androidx.compose.material3.windowsizeclass.WindowSizeClass

/** Builds the destinations of the app's navigation graph. */
class NavHostContent(
    private val navController: NavController,
    private val updateViewModel: AppUpdateViewModel,
    private val windowSizeClass: WindowSizeClass
) : (NavGraphBuilder) -> Unit {
    /**
     * Each route object created here is captured by its lambda and reused for every composition of
     * that destination.
     */
    override fun invoke(graph: NavGraphBuilder) {
        val loginRoute = NavComposableRoute(navController, 2)
        graph.composable("login") { loginRoute.Content(it) }
        val forgotPasswordRoute = NavComposableRoute(navController, 3)
        graph.composable("forgot_password") { forgotPasswordRoute.Content(it) }
        val registerRoute = NavComposableRoute(navController, 4)
        graph.composable("register") { registerRoute.Content(it) }
        val mainRoute = NavComposableRoute(navController, 5)
        graph.composable("main") { mainRoute.Content(it) }
        // Settings and scoring use ComposableRoutes because they also need the AppUpdateViewModel or the
        // WindowSizeClass respectively.
        val settingsRoute = ComposableRoutes(navController, updateViewModel)
        graph.composable("settings") { settingsRoute.Content(it) }
        val profileEditRoute = NavComposableRoute(navController, 6)
        graph.composable("profile_edit") { profileEditRoute.Content(it) }
        // The argument name must match the {competitionId} placeholder exactly; ConfigBlock(0)
        // types it as Int.
        val competitionArguments = listOf(navArgument("competitionId", ConfigBlock(0)))
        val competitionRoute = NavComposableRoute(navController, 7)
        graph.composable(
            "competition/{competitionId}",
            arguments = competitionArguments
        ) { competitionRoute.Content(it) }
        // competitionId and registrationId are required Int path segments. taskId and scoreType
        // are query parameters with defaults from kinds 3 and 4. For example, "scoring/7/12"
        // yields taskId 0 and an empty scoreType.
        val scoringArguments = listOf(
            navArgument("competitionId", ConfigBlock(1)),
            navArgument("registrationId", ConfigBlock(2)),
            navArgument("taskId", ConfigBlock(3)),
            navArgument("scoreType", ConfigBlock(4))
        )
        val scoringRoute = ComposableRoutes(windowSizeClass, navController)
        graph.composable(
            "scoring/{competitionId}/{registrationId}?taskId={taskId}&scoreType={scoreType}",
            arguments = scoringArguments
        ) { scoringRoute.Content(it) }
        // Kind 5 types mobile as a String. NavActions kinds 0 and 2 build this route by appending
        // the mobile value.
        val applyRefereeArguments = listOf(navArgument("mobile", ConfigBlock(5)))
        val applyRefereeRoute = NavComposableRoute(navController, 0)
        graph.composable(
            "apply_referee/{mobile}",
            arguments = applyRefereeArguments
        ) { applyRefereeRoute.Content(it) }
        // Kind 6 types articleId as an Int. This matches NavActions, which appends an Int to
        // "article/".
        val articleArguments = listOf(navArgument("articleId", ConfigBlock(6)))
        val articleRoute = NavComposableRoute(navController, 1)
        graph.composable(
            "article/{articleId}",
            arguments = articleArguments
        ) { articleRoute.Content(it) }
    }
}

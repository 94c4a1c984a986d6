/*
 * Callback that takes a registration id, a task id and a score type and navigates to one
 * competition's scoring route, passing ConfigBlock(21) as the options block.
 */
package app.nav

import androidx.navigation.NavController

/** 打开某项比赛评分页面的回调 */
class ScoringRoute(
    val navController: NavController,
    val competitionId: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * For competitionId 5, registration 2, task 7 and scoreType "x", the route is
     * "scoring/5/2?taskId=7&scoreType=x".
     */
    override fun invoke(registrationIdArg: Any?, taskIdArg: Any?, scoreTypeArg: Any?) {
        // Each cast throws if its argument is null or of another type, so callers must pass an
        // Int, an Int and a String.
        registrationIdArg as Int
        val taskId = taskIdArg as Int
        val scoreType = scoreTypeArg as String
        navController.navigate(
            "scoring/" +
                    competitionId +
                    "/" +
                    registrationIdArg +
                    "?taskId=" +
                    taskId +
                    "&scoreType=" +
                    scoreType,
            ConfigBlock(21)
        )
    }
}

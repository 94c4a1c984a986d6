package app.nav

import androidx.navigation.NavController

/** 打开某项比赛评分页面的回调 */
class ScoringRoute(
    val navController: NavController,
    val competitionId: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * For competitionId 5, target 2, task 7 and scoreType "x", the route is
     * "scoring/5/2?taskId=7&scoreType=x".
     */
    override fun invoke(targetArg: Any?, taskArg: Any?, scoreTypeArg: Any?) {
        // A non-Int argument throws ClassCastException here.
        targetArg as Int
        val intValue = taskArg as Int
        val stringValue = scoreTypeArg as String
        navController.navigate(
            "scoring/" +
                    competitionId +
                    "/" +
                    targetArg +
                    "?taskId=" +
                    intValue +
                    "&scoreType=" +
                    stringValue,
            NavArgsConfig(21)
        )
    }
}

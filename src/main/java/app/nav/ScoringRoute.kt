package app.nav

import h6.v_2

import k3.d0_2

import kotlin.jvm.internal.k_2

/** 打开某项比赛评分页面的回调 */
class ScoringRoute(
    val navController: d0_2,
    val competitionId: Int
) : t6.f_2<Any?, Any?, Any?, Any?> {

    /**
     * For competitionId 5, target 2, task 7 and scoreType "x", the route is
     * "scoring/5/2?taskId=7&scoreType=x".
     */
    override fun invoke(targetArg: Any?, taskArg: Any?, scoreTypeArg: Any?): Any? {
        // A non-Int argument throws ClassCastException here.
        targetArg as Int
        val intValue = taskArg as Int
        val stringValue = scoreTypeArg as String
        k_2.f("scoreType", stringValue)
        navController.i(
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
        return v_2.a
    }
}

// Stand-in for the referee server, which cannot be had here; for tests and local runs.
// Calls under referee/v1/referee/*: the referee's profile, competitions and their data, scores.
// All need `Authorization: Bearer <access token>`; all but the profile need an approved referee.
package stub

import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.CompetitionScoreComponent
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.PaginatedList
import com.obbedex.referee.data.remote.dto.SubmitScoreComponentRequest
import com.obbedex.referee.data.remote.dto.SubmitScoreRequest
import com.obbedex.referee.data.remote.dto.UpdateRefereeProfileRequest
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route

fun Route.refereeRoutes(store: StubStore) = route("/referee/v1/referee") {
    fun ApplicationCall.refereeId() = store.approvedReferee(userId(store)).id
    fun ApplicationCall.competitionId() = requireInt("competition_id").also { store.competition(it) }

    get("/profile") {
        call.ok(store.referee(call.userId(store)) ?: throw Fail(404, "尚未申请裁判"))
    }
    put("/profile") {
        val userId = call.userId(store)
        val req = call.body<UpdateRefereeProfileRequest>()
        if (req.real_name.isBlank()) throw Fail(400, "请填写真实姓名")
        store.updateReferee(userId) {
            it.copy(real_name = req.real_name.trim(), id_card = req.id_card.trim(), certification = req.certification,
                level = req.level, specialty = req.specialty, remark = req.remark)
        }
        call.ok<Unit>(null)
    }

    get("/competition/events") { call.refereeId(); call.ok(dataList(store.events())) }
    get("/competition/list") { call.refereeId(); call.ok(dataList(store.competitions())) }
    get("/competition/detail/{id}") { call.refereeId(); call.ok(store.competition(call.requireInt("id"))) }
    get("/competition_live/list") { call.refereeId(); call.ok(dataList(store.liveStates(call.competitionId()))) }
    get("/competition_session/list") { call.refereeId(); call.ok(dataList(store.sessions(call.competitionId()))) }
    get("/competition_registration/list") { call.refereeId(); call.ok(call.page(store.registrations(call.competitionId()))) }
    get("/competition_score/list") { call.refereeId(); call.ok(call.page(store.scores(call.competitionId()))) }
    get("/score_task/list") { call.ok(dataList(store.tasks(call.refereeId(), call.intParam("competition_id")))) }

    post("/competition_score/update") {
        val refereeId = call.refereeId()
        val r = call.body<SubmitScoreRequest>()
        store.competition(r.competition_id)
        // A judged score arrives in parts, with no total: the server works it out as their sum.
        val total = r.total_score.takeIf { it != 0.0 } ?: (r.difficulty_score + r.technical_score + r.artistic_score)
        val score = CompetitionScore(
            id = r.id, competition_id = r.competition_id, registration_id = r.registration_id, jump_count = r.jump_count,
            duration = r.duration, technical_score = r.technical_score, artistic_score = r.artistic_score,
            difficulty_score = r.difficulty_score, total_score = total, remark = r.remark, end_time = now(),
        )
        call.ok(store.saveScore(refereeId, score))
    }

    get("/score_component/list") {
        val refereeId = call.refereeId()
        call.ok(dataList(store.components(refereeId, call.competitionId(), call.intParam("registration_id")?.takeIf { it > 0 })))
    }
    post("/score_component/submit") {
        val refereeId = call.refereeId()
        val r = call.body<SubmitScoreComponentRequest>()
        val task = r.task_id.takeIf { it > 0 }?.let { store.task(refereeId, it) }
        val competitionId = r.competition_id.takeIf { it > 0 } ?: task?.competition_id ?: throw Fail(400, "缺少参数: competition_id")
        if (task != null && task.competition_id != competitionId) throw Fail(400, "评分任务与比赛不符")
        if (task != null && r.score_type.isNotBlank() && r.score_type != task.score_type) throw Fail(400, "评分类型与任务不符")
        val scoreType = r.score_type.ifBlank { task?.score_type.orEmpty() }.ifBlank { throw Fail(400, "缺少参数: score_type") }
        if (r.registration_id <= 0) throw Fail(400, "缺少参数: registration_id")
        val component = CompetitionScoreComponent(
            competition_id = competitionId, registration_id = r.registration_id, referee_id = refereeId, task_id = task?.id,
            score_type = scoreType, score_type_label = task?.score_type_label.orEmpty(), score = r.score, detail = r.detail, remark = r.remark,
        )
        call.ok(store.saveComponent(component))
    }
}

private fun <T> dataList(list: List<T>) =
    DataListResponse(list, pageCount = if (list.isEmpty()) 0 else 1, page = 1, pageSize = list.size, itemCount = list.size)

private fun <T> ApplicationCall.page(list: List<T>): PaginatedList<T> {
    val page = (intParam("page") ?: 1).coerceAtLeast(1)
    val size = (intParam("page_size") ?: 20).coerceIn(1, 200)
    return PaginatedList(list.drop((page - 1) * size).take(size), list.size, page, size)
}

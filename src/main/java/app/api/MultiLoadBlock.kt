/*
 * Packs several suspend loading routines into one callable object: the kind fixed at construction
 * picks which routine invoke runs, and target supplies that routine's input, which is a
 * competition id, a view model or a ClientCall. Most view-model branches first raise a loading or
 * refreshing flag, then fetch data over the network and write the results back through the view
 * model's updateState. The six score screens share loadRegistrationAndScore, which fetches the
 * registration list and then the score list for one competition and passes the matching entries to
 * per-screen callbacks. Requests within one run happen in sequence, so state updates land in the
 * order the code lists them.
 */
package app.api

import app.article.ui.ArticleRequest
import app.article.ui.ArticleViewModel
import app.client.ClientCall
import app.competition.CountingScoreViewModel
import app.competition.detail.CompetitionDetailViewModel
import app.countdown.CountdownViewModel
import app.match.RoutineScoringViewModel
import app.referee.scoring.EliteFreestyleScoringViewModel as RefereeScoringViewModel
import app.referee.ui.TeamScoringViewModel as RefereeUiScoreViewModel
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.RefereeScoreTask
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.http.HttpHeaders
import kotlin.coroutines.Continuation
import app.referee.scoring.CompetitionScoreMapper
import scoring.MastersScoringViewModel as TaskScoringViewModel
import regulation.RegulationScoringViewModel as RegulationScoreViewModel

/**
 * An instance is a suspend lambda. Calling it dispatches once on kind, so kind and the runtime
 * type of target must agree, or the cast inside invoke throws ClassCastException.
 */
class MultiLoadBlock(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Any? {
    // Runs the coroutine body selected by kind against the captured target.
    override suspend fun invoke(): Any? {
        // Kinds 0 to 10 are fixed branches. Any other kind treats target as a ClientCall and
        // returns its result.
        return when (kind) {
            // For kind 0, target must be a boxed Int holding the competition id, and the decoded
            // response is returned to the caller as the lambda's result.
            0 -> loadScoreTasks(target as Int)
            // Builds an ArticleRequest around the view model and invokes it at once, so its result
            // becomes this block's result.
            1 -> ArticleRequest(target as ArticleViewModel)()
            2 -> refreshAll(target as CompetitionDetailViewModel)
            3 -> loadCompetition(target as CompetitionDetailViewModel)
            4 -> updateCountingScore(target as CountingScoreViewModel)
            5 -> updateRefereeScoring(target as RefereeScoringViewModel)
            6 -> updateCountdown(target as CountdownViewModel)
            7 -> updateTaskScoring(target as TaskScoringViewModel)
            8 -> updateRegulationScore(target as RegulationScoreViewModel)
            9 -> updateRoutineScoring(target as RoutineScoringViewModel)
            10 -> updateRefereeUi(target as RefereeUiScoreViewModel)
            else -> (target as ClientCall).invoke()
        }
    }

    /**
     * The Authorization header is built per request, so each call reads the current value from
     * ClientProvider.
     */
    private suspend fun loadScoreTasks(competitionId: Int): ApiResponse<DataListResponse<RefereeScoreTask>> {
        // The response body is deserialized into the declared generic ApiResponse type. A body
        // that does not match that shape fails at body() rather than returning partial data.
        return HttpClientHolder.client
            .prepareGet("referee/v1/referee/score_task/list") {
                header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
                // An id of zero or below sends no competition_id parameter at all. For example, 0
                // requests the unfiltered list, while 12 appends competition_id=12.
                if (competitionId > 0) parameter("competition_id", competitionId)
            }
            .execute()
            .body()
    }

    private suspend fun refreshAll(viewModel: CompetitionDetailViewModel) {
        // isRefreshing is set before syncAll runs, so the state shows refreshing for the whole
        // call.
        viewModel.updateState { it.copy(isRefreshing = true) }
        CompetitionDetailViewModel.syncAll(viewModel)
    }

    /**
     * Loads one competition's detail into the view model. Because isLoading is cleared on both
     * paths, the flag never stays raised after a response arrives.
     */
    private suspend fun loadCompetition(viewModel: CompetitionDetailViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        val competitionId = viewModel.competitionId

        // The request runs inside RefereeService.withTokenRefresh with the id read from the view
        // model just before, so it uses whatever id the view model held when this branch started.
        val response = RefereeService.withTokenRefresh { getRefereeCompetitionDetail(competitionId) }
        // A response marked successful but carrying null data takes the else branch. In that case
        // competition keeps its previous value and only the loading flag drops.
        if (response.isSuccess && response.data != null) {
            val data = response.data
            viewModel.updateState { it.copy(isLoading = false, competition = data) }
        } else {
            viewModel.updateState { it.copy(isLoading = false) }
        }
    }

    /**
     * Both fetches always run, in order: a failed registration response does not skip the score
     * request. Each callback fires at most once per call.
     */
    private suspend fun loadRegistrationAndScore(
        competitionId: Int,
        registrationId: Int,
        updateRegistration: (CompetitionRegistration?) -> Unit,
        updateScore: (CompetitionScore) -> Unit,
    ) {
        val registrationResponse = RefereeRepositoryImplV1.fetchRegistrations(competitionId)

        if (registrationResponse.isSuccess && registrationResponse.data != null) {
            val registration =
                registrationResponse.data.list.find { it.id == registrationId }
            updateRegistration(registration)
        }

        // 2. 获取分数
        val scoreResponse = RefereeRepositoryImplV1.fetchScores(competitionId)

        if (scoreResponse.isSuccess && scoreResponse.data != null) {
            // Unlike the registration step, a missing score leaves state untouched, because let
            // skips updateScore on null.
            val score = scoreResponse.data.list.find { it.registration_id == registrationId }
            score?.let(updateScore)
        }

    }

    /**
     * Derives a displayed count from the score. A positive jump_count wins; otherwise total_score
     * is truncated to Int. For example, jump_count 0 with total 37.9 gives 37, and single-foot
     * mode halves that to 18.
     */
    private suspend fun updateCountingScore(viewModel: CountingScoreViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.registrationId,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                val rawScore = if (score.jump_count > 0) score.jump_count else score.total_score.toInt()
                val displayScore = if (viewModel.uiState.value.singleFootCounting) {
                    (rawScore / 2).coerceAtLeast(0)
                } else {
                    // Single-foot mode uses integer division, so odd counts round toward zero: 25
                    // shows as 12. A negative raw value such as -3 gives -1, which coerceAtLeast
                    // lifts to 0.
                    rawScore
                }
                viewModel.updateState(app.competition.StateUpdater(displayScore, 0, score))
            }
        )
    }

    /**
     * Follows the same load path as the counting screen, but the score goes straight through
     * CompetitionScoreMapper with 0 instead of being converted to a count here.
     */
    private suspend fun updateRefereeScoring(viewModel: RefereeScoringViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.registrationId,
            updateRegistration = {registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = {score ->
                viewModel.updateState(CompetitionScoreMapper(score, 0))
            }
        )
    }

    /**
     * Same registration and score load as the other score screens. Only the integer handed to
     * CompetitionScoreMapper differs, here 1.
     */
    private suspend fun updateCountdown(viewModel: CountdownViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.registrationId,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                viewModel.updateState(CompetitionScoreMapper(score, 1))
            }
        )
    }

    /**
     * Identical flow to the other score loaders, passing 2 to CompetitionScoreMapper.
     */
    private suspend fun updateTaskScoring(viewModel: TaskScoringViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.registrationId,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                viewModel.updateState(CompetitionScoreMapper(score, 2))
            }
        )
    }

    /**
     * Identical flow to the other score loaders, passing 3 to CompetitionScoreMapper.
     */
    private suspend fun updateRegulationScore(viewModel: RegulationScoreViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.registrationId,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                viewModel.updateState(CompetitionScoreMapper(score, 3))
            }
        )
    }

    /**
     * Identical flow to the other score loaders, passing 4 to CompetitionScoreMapper.
     */
    private suspend fun updateRoutineScoring(viewModel: RoutineScoringViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.registrationId,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                viewModel.updateState(CompetitionScoreMapper(score, 4))
            }
        )
    }

    /**
     * Last score loader: the same registration-then-score sequence, passing 5 to
     * CompetitionScoreMapper.
     */
    private suspend fun updateRefereeUi(viewModel: RefereeUiScoreViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.registrationId,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                viewModel.updateState(CompetitionScoreMapper(score, 5))
            }
        )
    }
}

package app.referee

import app.api.RefereeService
import app.api.getCompetitionRegistrations
import app.api.getCompetitionScores
import app.match.MatchViewModel
import app.referee.scoring.CompetitionScoreMapper
import app.referee.scoring.ScoringViewModel as RefereeScoringViewModel
import app.referee.ui.ScoreViewModel as RefereeUiScoreViewModel
import app.update.EventSink
import scoring.ScoringViewModel as TaskScoringViewModel
import scoring2.ScoreViewModel as Scoring2ScoreViewModel

/**
 * The loads of the judge screens (kinds 5 elite, 7 masters, 8 regulation, 9 routine, 10 team),
 * ported from the merged app/api/ScoreTaskCoroutine.kt, which stays out of the build until all its
 * screens compile: the registration, then its score, of the view model's competition.
 */
class JudgeScoreLoad(private val target: Any?, private val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            5 -> (target as RefereeScoringViewModel).let { load(it, it.competitionId, it.stage, 0) }
            7 -> (target as TaskScoringViewModel).let { load(it, it.primaryId, it.secondaryId, 2) }
            8 -> (target as Scoring2ScoreViewModel).let { load(it, it.rows, it.columns, 3) }
            9 -> (target as MatchViewModel).let { load(it, it.competitionId, it.registrationId, 4) }
            else -> (target as RefereeUiScoreViewModel).let { load(it, it.pageIndex, it.pageCount, 5) }
        }
    }

    /**
     * Fetches the registration list first, then the score list, both for competitionId, and picks
     * the entries matching registrationId. A failed registration request does not stop the score
     * request; the score is applied by CompetitionScoreMapper [branch].
     */
    private suspend fun load(viewModel: EventSink<*, *, *>, competitionId: Int, registrationId: Int, branch: Int) {
        viewModel.updateState { judgeState(it, loading = true) }
        val registrations = RefereeService.loadReferee { getCompetitionRegistrations(competitionId) }
        if (registrations.isSuccess && registrations.data != null) {
            val registration = registrations.data.list.find { it.id == registrationId }
            viewModel.updateState { judgeState(it, registration = registration) }
        }
        val scores = RefereeService.loadReferee { getCompetitionScores(competitionId) }
        if (scores.isSuccess && scores.data != null) {
            // Unlike the registration, the score is left untouched when no entry matches.
            scores.data.list.find { it.registration_id == registrationId }?.let { viewModel.updateState(CompetitionScoreMapper(it, branch)) }
        }
    }
}

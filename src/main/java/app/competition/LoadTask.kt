package app.competition

import app.api.getCompetitionRegistrations
import app.api.getCompetitionScores
import app.countdown.CountdownViewModel
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionScore

/**
 * The loads of the counting (kind 4) and endurance (kind 6) screens, ported from the merged
 * app/api/ScoreTaskCoroutine.kt, which stays out of the build until all its screens compile.
 */
class LoadTask(private val target: Any?, private val kind: Int) {
    suspend operator fun invoke() {
        when (kind) {
            4 -> updateTimer(target as TimerViewModel)
            else -> updateCountdown(target as CountdownViewModel)
        }
    }

    /**
     * Fetches the registration list first, then the score list, both for competitionId, and picks
     * the entries matching registrationId. A failed registration request does not stop the score
     * request.
     */
    private suspend fun loadRegistrationAndScore(
        competitionId: Int,
        registrationId: Int,
        updateRegistration: (CompetitionRegistration?) -> Unit,
        updateScore: (CompetitionScore) -> Unit,
    ) {
        val registrationResponse = getCompetitionRegistrations(competitionId)

        if (registrationResponse.isSuccess && registrationResponse.data != null) {
            val registration =
                registrationResponse.data.list.find { it.id == registrationId }
            // Called with null when no entry has registrationId, so a stale registration is
            // replaced rather than kept.
            updateRegistration(registration)
        }

        // 2. 获取分数
        val scoreResponse = getCompetitionScores(competitionId)

        if (scoreResponse.isSuccess && scoreResponse.data != null) {
            val score = scoreResponse.data.list.find { it.registration_id == registrationId }
            // Unlike the registration, the score is left untouched when no entry matches.
            score?.let(updateScore)
        }
    }

    /**
     * Shows jump_count when it is positive, otherwise total_score truncated to Int. In single-foot
     * counting the value is halved with integer division, so a raw 7 shows as 3. The
     * coerceAtLeast(0) call keeps a negative total from showing below zero.
     */
    private suspend fun updateTimer(viewModel: TimerViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.competitionId,
            registrationId = viewModel.participantId,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                val rawScore = if (score.jump_count > 0) score.jump_count else score.total_score.toInt()
                val displayScore = if (viewModel.uiState.value.singleFootCounting) {
                    (rawScore / 2).coerceAtLeast(0)
                } else {
                    rawScore
                }
                // StateUpdater kind 0 (app/competition/StateUpdater.kt, merged with the judge
                // screen's state, out of the build).
                viewModel.updateState { prev ->
                    prev.copy(
                        existingScoreId = score.id,
                        count = displayScore,
                        remark = score.remark,
                        durationSeconds = if (score.duration > 0) score.duration else prev.durationSeconds,
                        elapsedMillis = (if (score.duration > 0) score.duration else prev.durationSeconds) * 1000L,
                        timerState = TimerPhase.FINISHED,
                    )
                }
            }
        )
    }

    private suspend fun updateCountdown(viewModel: CountdownViewModel) {
        viewModel.updateState { it.copy(isLoading = true) }
        loadRegistrationAndScore(
            competitionId = viewModel.initialCount,
            registrationId = viewModel.interval,
            updateRegistration = { registration ->
                viewModel.updateState { it.copy(registration = registration) }
            },
            updateScore = { score ->
                // The attempt is already recorded: its id, time and remark, FINISHED.
                viewModel.updateState {
                    it.copy(
                        existingScoreId = score.id, timerState = TimerPhase.FINISHED,
                        elapsedMillis = score.duration * 1000L, remark = score.remark,
                    )
                }
            }
        )
    }
}

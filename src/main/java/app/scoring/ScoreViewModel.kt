package app.scoring

import app.competition.ScoringStateReducer
import app.competition.StateUpdater
import app.update.EventSink
import app.util.ListUtilsKt

/**
 * Holds the scoring UI state, handles ListUtilsKt events and emits SubmitSuccess effects.
 * judgeCount and roundIndex are copied into every submit request.
 */
class ScoreViewModel(
    val judgeCount: Int,
    val roundIndex: Int,
    val maxValue: Int,
    val sectionId: String,
) : EventSink<DomesticFreestyleScoringUiState, ListUtilsKt, SubmitSuccess>() {

    /**
     * Loading starts as soon as the view model is constructed. It does not wait for the first
     * event.
     */
    init {
        launchTask(
            loadAction = LoadScoringStateContinuation(this, null),
            onSuccess = ScoreSuccessHandler(this, 5),
            onError = ScoreErrorHandler(this, 2),
        )
    }

    override fun createInitialState(): DomesticFreestyleScoringUiState = DomesticFreestyleScoringUiState(
        false, null, 0, "", "", 0.0, 50.0f, false, "slider", 0, 0, 0, emptyList(), "", false, null, false,
    )

    fun handleEvent(e: ListUtilsKt) {
        when (e) {
            is ScoreChanged -> {
                // The ratio is scaled by valueMax as it is when the event arrives, not by the
                // constructor's maxValue.
                val max = state.value.valueMax.toDouble()
                setState(ScoreRatioUpdater(e, max))
            }

            is MaxValueChanged -> {
                // Negative maxima are clamped to 0. For example, -5 becomes 0 and 7 stays 7.
                val normalizedMax = e.maxValue.takeIf { it >= 0 } ?: 0
                setState(StateUpdater(normalizedMax, 1, e))
            }

            is InputUpdated -> setState(ScoringStateMapper(e, 0))

            is InputToggled -> setState(ScoringStateMapper(e, 1))

            is SubmitRequested -> {
                // 現在値をキャプチャして submit に use
                val current = state.value
                val taskId = current.taskId
                val d3 = current.diffL3
                val d2 = current.diffL2
                val d1 = current.diffL1
                val required = current.requiredGroups
                val mode = current.inputMode
                // A taskId of zero or below stops here, before any payload is encoded or any
                // request is sent.
                if (taskId <= 0) {
                    setState(ScoringStateReducer(9))
                    return
                }
                // Only the difficulty and required_element modes carry a JSON detail. Every other
                // mode sends an empty description.
                val payloadJson = when (mode) {
                    "difficulty" ->
                        detailJson.encodeToString(
                            DifficultyDetailPayload.serializer(),
                            DifficultyDetailPayload(difficultyL1 = d1, difficultyL2 = d2, difficultyL3 = d3),
                        )
                    "required_element" ->
                        detailJson.encodeToString(
                            RequiredElementDetailPayload.serializer(),
                            RequiredElementDetailPayload(requiredElements = required),
                        )
                    else -> ""
                }
                // The mode also picks the score: a clamped difficulty total, the required-group
                // shortfall, or the value already held in state.
                val finalScore = when (mode) {
                    "difficulty" -> clampedScore(d1, d2, d3)
                    "required_element" -> totalShortfall(required)
                    else -> current.scoreValue
                }
                // current is the snapshot taken above, so edits made after the request is launched
                // do not change what is sent.
                launchTask(
                    loadAction = SubmitScoreAction(this, current, finalScore, payloadJson)::invoke,
                    onSuccess = ScoreSuccessHandler(this, 6),
                    onError = ScoreErrorHandler(this, 1),
                )
            }

            is CloseRequested -> setState(ScoringStateReducer(7))

            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        @JvmStatic
        fun labelFor(viewModel: ScoreViewModel, key: String): String = when (key) {
            "difficulty" -> "难度"
            "chief" -> "主裁扣分"
            "artistic" -> "创意"
            "completion" -> "完成"
            "required_element" -> "规定元素扣分"
            else -> key
        }
    }
}

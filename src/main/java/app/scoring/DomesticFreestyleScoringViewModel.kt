/*
 * Drives the scoring screen. The init block launches the initial load, and handleEvent turns each
 * event into a state update or, for Submit, into a launched SubmitScoreAction. Both launches pair
 * ScoreSuccessHandler with EventHandler, using kind 5 for the load and kind 6 for a submit. Submit
 * checks the task id, then builds the detail JSON and the final score according to the input mode.
 */
package app.scoring

import app.competition.ScoringStateReducer
import app.competition.StateUpdater
import app.update.BaseViewModel

/**
 * Holds the scoring UI state, handles DomesticFreestyleScoringEvent events and emits SubmitSuccess
 * effects. competitionId and registrationId are copied into every submit request.
 */
class DomesticFreestyleScoringViewModel(
    val competitionId: Int,
    val registrationId: Int,
    val taskId: Int,
    val scoreType: String,
) : BaseViewModel<DomesticFreestyleScoringUiState, DomesticFreestyleScoringEvent, SubmitSuccess>() {

    /**
     * The load starts while the view model is being built, before any event can arrive, and runs
     * loadScoringState as its block.
     */
    init {
        BaseViewModel.launch(
            vm = this,
            block = { loadScoringState() },
            onComplete = ScoreSuccessHandler(this, 5),
            onError = EventHandler(this, 5),
            onStart = null, mask = 0,
        )
    }

    /**
     * The arguments are positional, so their order must match the constructor of
     * DomesticFreestyleScoringUiState.
     */
    override fun initialState(): DomesticFreestyleScoringUiState = DomesticFreestyleScoringUiState(
        false, null, 0, "", "", 0.0, 50.0f, false, "slider", 0, 0, 0, emptyList(), "", false, null, false,
    )

    fun handleEvent(e: DomesticFreestyleScoringEvent) {
        when (e) {
            is DomesticFreestyleScoringEvent.SetScore -> {
                // The score is clamped to valueMax as it is when the event arrives.
                val max = uiState.value.valueMax.toDouble()
                updateState(ScoreValueUpdater(e, max))
            }

            is DomesticFreestyleScoringEvent.SetDifficulty -> {
                // Negative counts are clamped to 0. For example, -5 becomes 0 and 7 stays 7.
                val count = e.value.takeIf { it >= 0 } ?: 0
                updateState(StateUpdater(count, 1, e))
            }

            is SetRequiredDone -> updateState(ScoringStateMapper(e, 0))

            is SetRemark -> updateState(ScoringStateMapper(e, 1))

            is DomesticFreestyleScoringEvent.Submit -> {
                // The values are read once here, when Submit arrives.
                val current = uiState.value
                val taskId = current.taskId
                val d3 = current.diffL3
                val d2 = current.diffL2
                val d1 = current.diffL1
                val required = current.requiredGroups
                val mode = current.inputMode
                // A task id of 0 or below ends the submit before any request: the state is updated
                // with ScoringStateReducer(9) and nothing is launched.
                if (taskId <= 0) {
                    updateState(ScoringStateReducer(9))
                    return
                }
                // Only "difficulty" and "required_element" produce detail JSON, built from the
                // three difficulty counts or from the required groups. Any other mode sends an
                // empty detail.
                val payloadJson = when (mode) {
                    "difficulty" ->
                        detailJson.encodeToString(
                            DifficultyDetailPayload.serializer(),
                            DifficultyDetailPayload(l1 = d1, l2 = d2, l3 = d3),
                        )
                    "required_element" ->
                        detailJson.encodeToString(
                            RequiredElementDetailPayload.serializer(),
                            RequiredElementDetailPayload(groups = required),
                        )
                    else -> ""
                }
                // The final score follows the same split by mode: clampedScore of the counts,
                // totalShortfall of the groups, or else the current scoreValue.
                val finalScore = when (mode) {
                    "difficulty" -> clampedScore(d1, d2, d3)
                    "required_element" -> totalShortfall(required)
                    else -> current.scoreValue
                }
                // SubmitScoreAction receives the snapshot taken above, so changes made after
                // Submit do not alter this request.
                BaseViewModel.launch(
                    vm = this,
                    block = SubmitScoreAction(this, current, finalScore, payloadJson)::invoke,
                    onComplete = ScoreSuccessHandler(this, 6),
                    onError = EventHandler(this, 6),
                    onStart = null, mask = 0,
                )
            }

            is DomesticFreestyleScoringEvent.ClearError -> updateState(ScoringStateReducer(7))

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Maps the listed keys to fixed Chinese labels. Any other key is returned unchanged.
     */
    fun labelFor(key: String): String = when (key) {
            "difficulty" -> "难度"
            "chief" -> "主裁扣分"
            "artistic" -> "创意"
            "completion" -> "完成"
            "required_element" -> "规定元素扣分"
            else -> key
        }
}

/** Runs when a request of [viewModel] ends: kind 5 the load, kind 6 a submit. */
class ScoreSuccessHandler(private val viewModel: DomesticFreestyleScoringViewModel, private val kind: Int) : () -> Unit {
    /**
     * Kind 5 clears isLoading, and every other kind clears isSubmitting.
     */
    override fun invoke() {
        when (kind) {
            5 -> viewModel.updateState { it.copy(isLoading = false) }
            else -> viewModel.updateState { it.copy(isSubmitting = false) }
        }
    }
}

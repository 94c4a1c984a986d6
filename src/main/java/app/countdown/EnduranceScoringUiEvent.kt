package app.countdown

/** The endurance screen's events, as CountdownViewModel.handleEvent takes them. */
sealed class EnduranceScoringUiEvent

/** A new target count. */
data class SetTargetCount(val count: Int) : EnduranceScoringUiEvent()

/** Single-foot counting on or off. */
data class SetSingleFootEnabled(val enabled: Boolean) : EnduranceScoringUiEvent()

/** Runs the 3-2-1 countdown, then the timer. */
object Start : EnduranceScoringUiEvent()
object Pause : EnduranceScoringUiEvent()
/** Runs (or resumes) the timer. */
object Run : EnduranceScoringUiEvent()
object Finish : EnduranceScoringUiEvent()
object Reset : EnduranceScoringUiEvent()
/** One more jump. */
object Increment : EnduranceScoringUiEvent()
/** One jump less, sent at once. */
object Decrement : EnduranceScoringUiEvent()
/** One more violation. */
object AddViolation : EnduranceScoringUiEvent()
/** One jump less. */
object Undo : EnduranceScoringUiEvent()
object Submit : EnduranceScoringUiEvent()
object DismissError : EnduranceScoringUiEvent()

/** The target counts on offer; anything else falls back to 200. */
object CountdownLimits {
    @JvmField
    val ALLOWED_COUNTS = listOf(100, 200, 300, 500, 1000)
}

/** After a request: kind 0 (submit) ends submitting, any other kind (load) ends loading. */
internal class ResultHandler(private val viewModel: CountdownViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> viewModel.updateState { it.copy(isSubmitting = false) }
        else -> viewModel.updateState(StateReducer(2))
    }
}

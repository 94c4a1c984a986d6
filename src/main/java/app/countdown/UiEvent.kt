package app.countdown

/** The endurance screen's events, as CountdownViewModel.handleEvent takes them. */
sealed class UiEvent

/** A new target count. */
data class SetTargetCount(val count: Int) : UiEvent()

/** Single-foot counting on or off. */
data class SetSingleFootEnabled(val enabled: Boolean) : UiEvent()

/** Runs the 3-2-1 countdown, then the timer. */
object Start : UiEvent()
object Pause : UiEvent()
/** Runs (or resumes) the timer. */
object Run : UiEvent()
object Finish : UiEvent()
object Reset : UiEvent()
/** One more jump. */
object Increment : UiEvent()
/** One jump less, sent at once. */
object Decrement : UiEvent()
/** One more violation. */
object AddViolation : UiEvent()
/** One jump less. */
object Undo : UiEvent()
object Submit : UiEvent()
object DismissError : UiEvent()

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

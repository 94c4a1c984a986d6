package app.article.ui

import app.competition.CountingScoringUiState
import app.countdown.EnduranceScoringUiState
import app.login.LoginState
import forgotpassword.ForgotPasswordUiState
import register.RegisterUiState

// kind 0 builds the article view model; the other kinds copy a UI state with the given countdown value
class StateCopyFunction(private val value: Int, private val kind: Int) : (Any?) -> Any? {
    /**
     * state must already be the state type for this kind, or the cast throws ClassCastException. Kind
     * 0 ignores state.
     */
    override fun invoke(state: Any?): Any? = when (kind) {
        0 -> ArticleViewModel(value)
        1 -> (state as ForgotPasswordUiState).copy(countdownSeconds = value)
        2 -> (state as LoginState).copy(countdownSeconds = value)
        3 -> (state as RegisterUiState).copy(countdown = value)
        4 -> (state as CountingScoringUiState).copy(countdown = value)
        5 -> (state as CountingScoringUiState).copy(countdownSeconds = value)
        else -> (state as EnduranceScoringUiState).copy(countdownSeconds = value)
    }
}

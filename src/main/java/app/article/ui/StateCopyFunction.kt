package app.article.ui

import app.competition.CountingScoringUiState
import app.countdown.EnduranceScoringUiState
import app.login.LoginState
import forgotpassword.ForgotPasswordUiState
import register.RegisterUiState

// kind 0 builds the article view model; the other kinds copy a UI state with the given countdown value
class StateCopyFunction(private val value: Int, private val kind: Int) : (Any?) -> Any? {
    /**
     * p1 must already be the state type for this kind, or the cast throws ClassCastException. Kind
     * 0 ignores p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ArticleViewModel(value)
        1 -> (p1 as ForgotPasswordUiState).copy(countdownSeconds = value)
        2 -> (p1 as LoginState).copy(countdownSeconds = value)
        3 -> (p1 as RegisterUiState).copy(countdown = value)
        4 -> (p1 as CountingScoringUiState).copy(countdown = value)
        5 -> (p1 as CountingScoringUiState).copy(countdownSeconds = value)
        else -> (p1 as EnduranceScoringUiState).copy(countdownSeconds = value)
    }
}

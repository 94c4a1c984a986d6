/*
 * Acts as one function object whose behavior is picked by kind, casting target and input to the
 * types that branch expects. Kind 0 appends an image form part, kinds 1 and 2 call
 * ArticleWebViewFactory and ArticleErrorHandler, and kind 5 pushes a mapped error into a
 * ScoreViewModel. Kinds 3, 4 and 6 return a changed UI state, and any other kind sets a boolean
 * flag. Each caller must pair kind with matching target and input types, or a cast throws
 * ClassCastException.
 */
package app.api

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import app.article.ui.ArticleUiState
import app.article.ui.ArticleErrorHandler
import app.article.ui.ArticleViewModel
import app.article.ui.ArticleWebViewFactory
import app.article.ui.ErrorStateMapper
import common.ScoreUiState
import common.ScoreViewModel
import app.main.MainUiState
import app.main.TabSelected
import app.competition.detail.CompetitionDetailUiState
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionScore
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class MultiActionFunction(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> run {
                val part = target as ImagePart
                val builder = input as FormBuilder
                val headers: Headers = Headers.build {
                    append(HttpHeaders.ContentType, part.mediaType)
                    // A part named a.png yields the header value filename="a.png", and the form
                    // field name comes from the append call below.
                    append(HttpHeaders.ContentDisposition, "filename=\"${part.fileName}\"")
                }
                builder.append("file", part.bytes, headers)
                Unit
            }
            1 -> ArticleWebViewFactory(target as State<*>)(input as Context)
            2 -> ArticleErrorHandler(target as ArticleViewModel)(input as Throwable)
            3 -> run {
                val scores = target as Map<Int, CompetitionScore>
                val state = input as CompetitionDetailUiState
                state.copy(scoresByRegistrationId = scores)
            }
            4 -> run {
                val selected = target as TabSelected
                val state = input as MainUiState
                // Builds a new state from the tab index, keeping only errorMessage from the old
                // state.
                MainUiState(selected.index, state.errorMessage)
            }
            5 -> {
                (target as ScoreViewModel).updateState(ErrorStateMapper(input as Throwable, 20))
                Unit
            }
            6 -> run {
                val competition = target as Competition
                val state = input as ScoreUiState
                // Takes the scoring mode from the competition's category code and stores the
                // competition itself in the same copy.
                state.copy(false, scoringMode = competition.getCategoryCode(), competition = competition)
            }
            else -> {
                // Writing to the journal failed
                (target as kotlin.jvm.internal.Ref.BooleanRef).element = true
                Unit
            }
        }
    }
}

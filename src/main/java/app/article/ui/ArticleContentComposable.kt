/*
 * Renders one of two slots from a single shared State holder, chosen by kind: a one-line title, or
 * the article body inside the scaffold padding. The body reads ArticleUiState, and the when picks
 * the first match in this order: a spinner while loading, centered error text, a web view of the
 * content, or a hint for empty content. So a state that is both loading and failed shows only the
 * spinner. invoke returns Unit on both paths.
 */
package app.article.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ErrorTextColor
import app.theme.HintTextColor

// kind 0: article body inside the scaffold padding; any other kind: single-line title of the back bar
class ArticleContentComposable(
    private val stateHolder: State<*>,
    private val kind: Int,
) {
    /**
     * The declared Any? result carries no data, because both paths return Unit.
     */
    @Composable
    operator fun invoke(padding: Any?): Any? {
        // Any nonzero kind reads stateHolder as a String title and ignores padding. One line keeps the
        // back bar's height fixed.
        if (kind != 0) {
            Text(
                text = stateHolder.value as String,
                modifier = Modifier.padding(end = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            // Returning here keeps the title path from casting padding or reading the state as
            // ArticleUiState.
            return Unit
        }
        // For kind 0, padding must be the scaffold's PaddingValues, or the cast throws.
        val contentPadding = padding as PaddingValues
        Box(
            modifier = Modifier.fillMaxSize().padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // Reading value inside composition ties recomposition to the holder; the cast throws
            // if the holder contains anything other than ArticleUiState.
            val state = stateHolder.value as ArticleUiState
            when {
                // This branch is checked first, so isLoading true with an error also set still
                // shows only the spinner.
                state.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                // Reached only when not loading; the text is centered both ways in a full-size
                // column.
                state.error != null -> {
                    val errMsg = state.error ?: "未知错误"
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = errMsg,
                            color = ErrorTextColor,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // Empty content with no error and no loading falls through to the hint below.
                state.content.isNotEmpty() -> {
                    // The view is recreated whenever the content changes
                    key(state.content) {
                        // The factory is remembered per key, so a new one is built each time the
                        // content changes; it receives the holder, not the content string.
                        val factory = remember(stateHolder) { ArticleWebViewFactory(stateHolder) }
                        // No update lambda is passed, so new content reaches the view only when
                        // the key above recreates it.
                        AndroidView(
                            factory = factory,
                            modifier = Modifier.fillMaxWidth().fillMaxSize(),
                        )
                    }
                }

                else -> {
                    Text(
                        text = "暂无内容",
                        modifier = Modifier.align(Alignment.Center),
                        color = HintTextColor
                    )
                }
            }
        }
        return Unit
    }
}

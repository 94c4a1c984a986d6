package app.article.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ErrorTextColor
import app.theme.HintTextColor
import app.widget.ContentViewFactory

// kind 0: article body inside the scaffold padding; any other kind: single-line title of the back bar
class ArticleContentComposable(
    private val stateHolder: State<*>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(p1: Any?): Any? {
        // Any nonzero kind reads stateHolder as a String title and ignores p1. One line keeps the
        // back bar's height fixed.
        if (kind != 0) {
            Text(
                text = stateHolder.value as String,
                modifier = Modifier.padding(end = 16.dp),
                color = b0.r0_2.a.current.o,
                fontWeight = y1.k_2.h,
                maxLines = 1,
                style = b0.l6_2.a.current.h
            )
            return Unit
        }
        // For kind 0, p1 must be the scaffold's PaddingValues, or the cast throws.
        val contentModifier = p1 as PaddingValues
        Box(
            modifier = Modifier.fillMaxSize().padding(contentModifier),
            contentAlignment = q0.a_2.e
        ) {
            val state = stateHolder.value as ArticleUiState
            // The branch order sets the priority: loading, then error, then content. While
            // isLoading is true, an error or content already loaded stays hidden behind the
            // spinner.
            when {
                state.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(q0.a_2.i)
                    )
                }

                state.error != null -> {
                    val errMsg = state.error ?: "未知错误"
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = r.i_2.e,
                        horizontalAlignment = q0.a_2.o,
                    ) {
                        Text(
                            text = errMsg,
                            color = ErrorTextColor,
                            style = b0.l6_2.a.current.k
                        )
                    }
                }

                // Content that is empty and has no error falls through to the "暂无内容" placeholder.
                state.content.isNotEmpty() -> {
                    // The view is recreated whenever the content changes
                    key(state.content) {
                        // This is remembered inside key(content), so a new factory, and so a new
                        // view, is built on every content change. Within one content it is reused.
                        val factory = remember(stateHolder) { ContentViewFactory(1, stateHolder) }
                        AndroidView(
                            factory = factory,
                            modifier = Modifier.fillMaxWidth().fillMaxSize(),
                        )
                    }
                }

                else -> {
                    Text(
                        text = "暂无内容",
                        modifier = Modifier.align(q0.a_2.i),
                        color = HintTextColor
                    )
                }
            }
        }
        return Unit
    }
}

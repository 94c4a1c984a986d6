package app.article.detail

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.ui.ArticleContentComposable
import app.article.ui.ArticleUiState
import app.article.ui.ArticleViewModel
import app.article.ui.TextLambda
import app.article.ui.WebViewFactory
import app.ui.settings.TopBar

/**
 * An article (`article/{articleId}`): its title in the top bar and its HTML in a WebView. A null
 * [viewModel] takes the screen's own for [articleId].
 */
@Composable
fun ArticleDetailScreen(articleId: Int, title: String, onBack: () -> Unit, viewModel: ArticleViewModel?) {
    val vm = viewModel ?: viewModel(key = "article_$articleId") { ArticleViewModel(articleId) }
    val state = vm.uiState.collectAsState()
    Scaffold(topBar = {
        // An empty state title falls back to title, and an empty title to a fixed default.
        val stateTitle = (state.value as ArticleUiState).title
        TopBar(onBack = onBack, title = stateTitle.ifEmpty { title.ifEmpty { "文章详情" } })
    }) { padding ->
        ArticleContentComposable(state, 0)(padding)
    }
}

/** A fixed web page (privacy, terms) at [url], with a spinner until the page has finished. */
@Composable
fun WebPageScreen(url: String, title: String, onBack: () -> Unit) {
    val loading = remember { mutableStateOf(true) }
    val create = remember(url) { WebViewFactory(url, loading, 0) }
    val reload = remember(url) { WebViewFactory(url, loading, 1) }
    // The top bar is TextLambda's lowered one, called with this composer.
    Scaffold(topBar = { TextLambda(onBack, title, 0).invoke(currentComposer, 0) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            AndroidView(factory = { create(it) as WebView }, modifier = Modifier.fillMaxSize(), update = { reload(it) })
            if (loading.value) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

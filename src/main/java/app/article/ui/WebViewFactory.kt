/*
 * Builds or refreshes a `WebView` that shows one fixed `url`, and shares a loading flag with the
 * `WebViewClient`. With mode 0, `input` is a `Context`, and a configured `WebView` that has
 * already started loading is returned. With any other mode, `input` is an existing `WebView`; the
 * page is reloaded only when the view shows another address, and `Unit` is returned.
 */
package app.article.ui

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState

/** Mode 0 creates the WebView for [url]; any other mode reloads [url] when the view shows something else. */
class WebViewFactory(
    val url: String,
    val loadingState: MutableState<Boolean>,
    val mode: Int
)  : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val ctx = input as Context
                WebView(ctx).apply {
                    // Passing `true` clears the disk cache as well, so the first load does not
                    // reuse cached content.
                    clearCache(true)
                    webViewClient = EmbedWebViewClient(loadingState)
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    // The qualifier is needed because inside `apply`, a bare `url` would resolve
                    // to the `WebView`'s own `url` property.
                    loadUrl(this@WebViewFactory.url)
                }
            }
            else -> {
                val view = input as WebView
                val currentUrl = view.url ?: ""
                // For a non-empty `url` other than `about:blank`, this reduces to `currentUrl !=
                // url`. For example, a view already at `url` is left alone, while a null view URL
                // triggers a load.
                if (currentUrl.isEmpty() || currentUrl == "about:blank" || currentUrl != url) {
                    // The flag is raised before `loadUrl`, so it is already set when the client
                    // starts receiving callbacks for the new load.
                    loadingState.value = true
                    view.loadUrl(url)
                }
                Unit
            }
        }
    }
}

/*
 * Loads an article and shows it in a WebView. ArticleRequest fetches the content for the view
 * model's articleId and passes the response to updateState through ApiResponseMapper. It uses kind
 * 0 for a success that carries data and kind 1 otherwise. ArticleErrorHandler turns a thrown
 * failure into state through ErrorStateMapper. ArticleWebViewFactory reads the state's content
 * when it builds the view, so the request has to fill that state before the content can appear.
 */
package app.article.ui

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import app.api.ArticleApiService

/** The article's load (app/api/MultiLoadBlock.kt kind 1). */
class ArticleRequest(private val viewModel: ArticleViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // articleId is read when the request runs, so a request always fetches the view model's
        // current id.
        val response = ArticleApiService.getArticleContent(viewModel.articleId)
        // Success with null data is handled as an error. Both cases clear isLoading so the
        // screen never stays in its loading state.
        viewModel.updateState(ApiResponseMapper(response, if (response.isSuccess && response.data != null) 0 else 1))
    }
}

/** A failed load shown on the article (app/api/MultiActionFunction.kt kind 2). */
class ArticleErrorHandler(private val viewModel: ArticleViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.updateState(ErrorStateMapper(t, 0))
    }
}

/** The WebView of the article's HTML (app/api/MultiActionFunction.kt kind 1). */
class ArticleWebViewFactory(private val contentState: State<*>) : (Context) -> WebView {
    /**
     * contentState must hold an ArticleUiState, or the cast in the page body throws. Its content
     * is read once, here, when the view is made.
     */
    override fun invoke(ctx: Context): WebView = WebView(ctx).apply {
        webViewClient = WebViewClient()
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // The content goes inside the body as markup. The CSS caps images at the page width, and
        // the viewport meta works with useWideViewPort so the page lays out at device width.
        loadDataWithBaseURL(null, """
                            <!DOCTYPE html>
                            <html>
                            <head>
                                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                                <style>
                                    body {
                                        font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, "Helvetica Neue", Arial, sans-serif;
                                        font-size: 16px;
                                        line-height: 1.6;
                                        color: #212121;
                                        padding: 16px;
                                        margin: 0;
                                        background-color: #FFFFFF;
                                    }
                                    img { max-width: 100%; height: auto; }
                                    p { margin: 12px 0; }
                                    h1, h2, h3, h4, h5, h6 { margin: 16px 0 8px 0; color: #212121; }
                                </style>
                            </head>
                            <body>
                                ${(contentState.value as ArticleUiState).content}
                            </body>
                            </html>
                            """.trimIndent(), "text/html", "UTF-8", null)
    }
}

/*
 * After each page finishes loading, this WebView client injects a script that adds the "embed" CSS
 * class to the document root and body. It then sets the shared loading state to false so the
 * caller can stop showing progress.
 */
package app.article.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class EmbedWebViewClient extends WebViewClient {

    public EmbedWebViewClient(MutableState<Boolean> loadingState) {
        super();
        this.loadingState = loadingState;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (webView != null) {
            // The script checks that each element exists and catches its own errors. The null
            // callback means its result is ignored.
            webView.evaluateJavascript(
                    "(function(){try{document.documentElement&&document.documentElement.classList.add('embed');"
                            + "document.body&&document.body.classList.add('embed');}catch(e){}})();",
                    null
            );
        }
        // Runs even when webView is null, so loading always ends once a page finishes.
        loadingState.setValue(Boolean.FALSE);
    }

    public final MutableState<Boolean> loadingState;
}

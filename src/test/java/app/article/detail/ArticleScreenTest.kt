/*
 * Renders the article detail and web page screens against the stub server and checks what they
 * handed to their WebView through Robolectric's shadow. webView walks the activity's view tree
 * depth-first and returns the first WebView, or null while none is attached, so each test waits
 * for it before reading its shadow.
 */
package app.article.detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun webView(view: View = compose.activity.window.decorView): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun anArticleShowsItsTitleAndHtml() {
        compose.setContent { ArticleDetailScreen(1, "文章详情", {}, null) }
        compose.waitForRequests { shows("裁判员须知") && webView() != null }
        // lastLoadDataWithBaseURL holds the HTML string the screen passed to loadDataWithBaseURL,
        // so the article body markup must appear in it verbatim.
        val html = shadowOf(webView()).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<p>请于赛前30分钟到达检录处，佩戴裁判证，按分配的评分任务执裁。</p>"))
    }

    @Test
    fun anUnknownArticleShowsTheServersMessage() {
        compose.setContent { ArticleDetailScreen(9, "文章详情", {}, null) }
        // The stub answers an unknown id with an error message; the screen shows that text and
        // still keeps the title it was given.
        compose.waitForRequests { shows("资讯不存在") }
        assertTrue(shows("文章详情"))
    }

    @Test
    fun theTermsPageLoadsItsUrl() {
        val url = "https://app.example/legal/terms.html?embed=1"
        compose.setContent { WebPageScreen(url, "服务条款", {}) }
        compose.waitForRequests { webView() != null }
        assertTrue(shows("服务条款"))
        assertEquals(url, shadowOf(webView()).lastLoadedUrl)
    }
}

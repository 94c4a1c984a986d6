package app.api

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import app.article.ui.ArticleUiState
import app.article.ui.ArticleViewModel
import app.article.ui.ErrorStateMapper
import app.common.CompetitionEntry
import app.common.CompetitionViewModel
import app.main.TabInfo
import app.main.TabSelected
import app.competition.detail.CompetitionDetailUiState
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionScore
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class MultiActionFunction(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> run {
                val part = target as ImagePart
                val b = p1 as FormBuilder
                val h: Headers = Headers.Companion.build {
                    append(HttpHeaders.ContentType, part.contentType)
                    append(HttpHeaders.ContentDisposition, "filename=\"${part.fileName}\"")
                }
                b.append("file", part.bytes, h)
                Unit
            }
            1 -> run {
                val contentState = target as State<app.article.ui.ArticleUiState>
                val ctx = p1 as Context
                WebView(ctx).apply {
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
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
                                            ${contentState.value.content}
                                        </body>
                                        </html>
                                        """.trimIndent(), "text/html", "UTF-8", null)
                }
            }
            2 -> {
                ((target as ArticleViewModel).updateState(
                    ErrorStateMapper(run {
                        val t = p1 as Throwable
                        t
                    }, 0)
                ))
                Unit
            }
            3 -> run {
                val map = target as LinkedHashMap<*, *>
                val s2 = p1 as CompetitionDetailUiState
                s2.copy(scoresByRegistrationId = map as Map<Int, CompetitionScore>)
            }
            4 -> run {
                val s1 = target as TabSelected
                val s2 = p1 as TabInfo
                TabInfo(s1.index, s2.label)
            }
            5 -> {
                ((target as CompetitionViewModel).updateState(
                    ErrorStateMapper(run {
                        val t = p1 as Throwable
                        t
                    }, 20)
                ))
                Unit
            }
            6 -> run {
                val s1 = target as Competition
                val s2 = p1 as app.common.CompetitionEntry
                s2.copy(false, additionalText = s1.categoryCode, competition = s1)
            }
            else -> {
                // Writing to the journal failed
                (target as x3.d_2).o = true
                Unit
            }
        }
    }
}

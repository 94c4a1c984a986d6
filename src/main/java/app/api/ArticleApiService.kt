/*
 * Fetches one article's detail with a GET on the shared client and decodes the reply into an
 * ApiResponse wrapping an Article.
 */
package app.api

import android.util.Log
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.Article
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * 资讯相关API服务
 */
object ArticleApiService {

    val client: HttpClient = HttpClientHolder.client

    /**
     * 获取资讯内容
     * @param id 资讯ID
     */
    suspend fun getArticleContent(id: Int): ApiResponse<Article> {
        Log.d("ArticleApiService", "getArticleContent request: id=$id")
        // The id goes into the path unchanged, so id 42 requests client/v1/article/detail/42.
        return client.get("client/v1/article/detail/$id").call.body<ApiResponse<Article>>()
    }
}

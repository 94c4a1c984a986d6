package app.article.ui

import app.update.UiState

/**
 * 文章详情页的UI状态数据类
 */
data class ArticleUiState(
    val articleId: Int,           // 文章ID
    val title: String,        // 文章标题
    val content: String,      // 文章内容
    val isLoading: Boolean, // 是否正在加载
    val error: String?      // 错误信息
) : UiState

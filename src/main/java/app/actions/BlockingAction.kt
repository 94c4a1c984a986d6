package app.actions

import app.article.ui.ArticleUiState
import app.article.ui.ArticleViewModel

/** Work started before a request; kind 2: the article shows its spinner while it loads. */
class BlockingAction(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (target as ArticleViewModel).updateState { (it as ArticleUiState).copy(isLoading = true) }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

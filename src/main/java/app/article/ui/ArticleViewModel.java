/*
 * Holds one article's id, starts this view model's loading work from the constructor, and supplies
 * an initial article UI state for that id with empty strings, a false flag and a null value.
 */
package app.article.ui;

import app.actions.BlockingAction;
import app.api.MultiActionFunction;
import app.api.MultiLoadBlock;
import app.update.BaseViewModel;
import app.update.UiState;

public final class ArticleViewModel extends BaseViewModel {
    public final int articleId;

    public ArticleViewModel(int articleId) {
        this.articleId = articleId;
        // Passes launch a load block, a blocking action and an action function, each bound to this
        // view model, with null and 8 as the last two arguments.
        BaseViewModel.launch(
                this,
                new MultiLoadBlock(this, null, 1),
                new BlockingAction(2, this),
                new MultiActionFunction(2, this),
                null,
                8
        );
    }

    @Override
    public final UiState initialState() {
        return new ArticleUiState(this.articleId, "", "", false, null);
    }
}

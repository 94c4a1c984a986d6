/*
 * Keeps the suspended state of ArticleApiService.getArticleContent, namely the article id, the
 * owning service, the resumed result and the step label.
 */
package app.api;

public final class ArticleContentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int id;
    public final ArticleApiService owner;
    public Object result;
    public int label;

    public ArticleContentContinuation(ArticleApiService articleApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = articleApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result and the top bit of label are set before getArticleContent re-enters with 0 as
        // the id.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getArticleContent(0, this);
    }
}

package io.arabic.dictionary.ui.screen.detail;

public class ArticleDetailViewStateProvider extends c.b.a.m {

    /**
     * Create a new ViewState object and return it
     */
    @Override
    public c.b.a.o.a<? extends c.b.a.i_2> a() {
        // Returns a new ArticleDetailViewState on every call.
        return new ArticleDetailViewState();
    }

}

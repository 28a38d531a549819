package io.arabic.dictionary.ui.screen.article;

public class ArticleSearchViewStateProvider extends c.b.a.m {

    /**
     * Create a new ViewState object and return it
     */
    @Override
    public c.b.a.o.a<? extends c.b.a.i_2> a() {
        // Returns a new ArticleSearchViewState on every call, never a shared instance.
        return new ArticleSearchViewState();
    }

}

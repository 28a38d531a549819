package io.arabic.dictionary.ui.screen.article;

public class ArticleSearchViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

    /**
     * Create a new ViewState object and return it
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Returns a new ArticleSearchViewState on every call, never a shared instance.
        return new ArticleSearchViewState();
    }

}

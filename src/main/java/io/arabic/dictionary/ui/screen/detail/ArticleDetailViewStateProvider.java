package io.arabic.dictionary.ui.screen.detail;

public class ArticleDetailViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

    /**
     * Create a new ViewState object and return it
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Returns a new ArticleDetailViewState on every call.
        return new ArticleDetailViewState();
    }

}

package io.arabic.dictionary.ui.screen.favorite.article;

import com.arellomobile.mvp.ViewStateProvider;

public class FavoriteArticlesViewStateProvider extends ViewStateProvider {

    /**
     * A new view state on each call, never a shared one.
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new FavoriteArticlesViewBroadcaster();
    }
}

package io.arabic.dictionary.ui.screen.favorite.collections;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CollectionsViewStateProvider extends ViewStateProvider{
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new view state, so callers never share an instance.
        return new CollectionsViewProxy();
    }
}

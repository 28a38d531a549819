package io.arabic.dictionary.ui.screen.favorite.archive;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CollectionArchiveViewStateProvider extends ViewStateProvider {

    /**
     * Returns a new view state on each call, so nothing is shared between the objects it returns.
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new CollectionArchiveViewBroadcaster();
    }
}

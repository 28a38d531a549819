/*
 * Returns a new MeaningViewState on each getViewState call; no instance is cached or shared.
 */
package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class MeaningViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new MeaningViewState();
    }
}

/*
 * Creates a new MainViewState on each getViewState call, so no command queue is shared between
 * callers.
 */
package io.arabic.dictionary.ui.screen.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class MainViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new MainViewState();
    }
}

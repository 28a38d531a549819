/*
 * Supplies the add-article screen's command-recording view state to the MVP framework through
 * getViewState.
 */
package io.arabic.dictionary.ui.screen.addarticle;

import com.arellomobile.mvp.ViewStateProvider;

public class NewArticleViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Returns a new NewArticleViewState on every call.
        return new NewArticleViewState();
    }
}

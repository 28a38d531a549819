/*
 * Gives the MVP library a new AddSharedTranslationViewState on each getViewState() call, so no
 * command queue is shared between calls.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.create;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class AddSharedTranslationViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AddSharedTranslationViewState();
    }
}

package io.arabic.dictionary.ui.screen.conjugation;

public class VerbTasrifViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

    /**
     * Create a new ViewState object and return it
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Returns a new VerbTasrifViewState on every call.
        return new VerbTasrifViewState();
    }

}

package io.arabic.dictionary.ui.screen.donate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class DonateViewStateFactory extends ViewStateProvider{
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new proxy, so callers never share an instance.
        return new DonateViewProxy();
    }
}

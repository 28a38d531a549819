/*
 * Builds a new LoginViewState on every getViewState call, giving each caller a separate command
 * queue.
 */
package io.arabic.dictionary.ui.screen.login;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class LoginViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new LoginViewState();
    }
}

/*
 * Lets the MVP library attach a LoginPresenter to LoginActivity. getPresenterFields returns one
 * descriptor: providePresenter creates a new LoginPresenter, and bind writes the presenter into
 * the activity's presenter field.
 */
package io.arabic.dictionary.ui.screen.login;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenterBinder extends PresenterBinder<LoginActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<LoginActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<LoginActivity>> presenters = new ArrayList<>(1);
        presenters.add(new LoginPresenterFactory());
        return presenters;
    }

    public class LoginPresenterFactory extends com.arellomobile.mvp.presenter.PresenterField<LoginActivity> {

        public LoginPresenterFactory() {
            // The tag "presenter" names the LoginActivity field that bind assigns.
            super("presenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginActivity loginActivity, MvpPresenter presenter) {
            // The cast fails with ClassCastException for any presenter that is not a
            // LoginPresenter.
            loginActivity.presenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginActivity loginActivity) {
            return new LoginPresenter();
        }
    }

}

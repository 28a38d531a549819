package io.arabic.dictionary.ui.screen.login;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter factories for LoginActivity. Exactly one, so the list is sized 1.
 */
public class LoginPresenterProvider extends j<LoginActivity> {
    @Override
    public List<c.b.a.n.a<LoginActivity>> a() {
        List<c.b.a.n.a<LoginActivity>> presenters = new ArrayList<>(1);
        presenters.add(new LoginPresenterFactory());
        return presenters;
    }

    public class LoginPresenterFactory extends c.b.a.n.a<LoginActivity> {

        public LoginPresenterFactory() {
            super("presenter", null, LoginPresenter.class);
        }

        @Override
        public void a(LoginActivity loginActivity, g_2 presenter) {
            // Throws ClassCastException for any presenter that is not a LoginPresenter.
            loginActivity.presenter = (LoginPresenter) presenter;
        }

        @Override
        public g_2<?> b(LoginActivity loginActivity) {
            // A new LoginPresenter on every call. The activity argument is not used.
            return new LoginPresenter();
        }
    }

}

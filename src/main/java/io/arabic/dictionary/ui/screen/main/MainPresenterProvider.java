package io.arabic.dictionary.ui.screen.main;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter factories for MainActivity. Exactly one, so the list is sized 1.
 */
public class MainPresenterProvider extends j<MainActivity> {
    @Override
    public List<c.b.a.n.a<MainActivity>> a() {
        List<c.b.a.n.a<MainActivity>> presenters = new ArrayList<>(1);
        presenters.add(new MainPresenterFactory());
        return presenters;
    }

    public class MainPresenterFactory extends c.b.a.n.a<MainActivity> {

        public MainPresenterFactory() {
            super("presenter", null, MainPresenter.class);
        }

        @Override
        public void a(MainActivity mainActivity, g_2 presenter) {
            // Throws ClassCastException for any presenter that is not a MainPresenter.
            mainActivity.presenter = (MainPresenter) presenter;
        }

        @Override
        public g_2<?> b(MainActivity mainActivity) {
            // A new MainPresenter on every call. The activity argument is not used.
            return new MainPresenter();
        }
    }

}

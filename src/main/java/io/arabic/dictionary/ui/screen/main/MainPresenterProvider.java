/*
 * Tells the MVP library how to supply MainActivity's presenter, and extends PresenterBinder like
 * the other binders. The single descriptor from getPresenterFields builds a new MainPresenter and,
 * in bind, assigns the presenter to the activity's presenter field.
 */
package io.arabic.dictionary.ui.screen.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class MainPresenterProvider extends PresenterBinder<MainActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MainActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<MainActivity>> presenters = new ArrayList<>(1);
        presenters.add(new MainPresenterFactory());
        return presenters;
    }

    public class MainPresenterFactory extends com.arellomobile.mvp.presenter.PresenterField<MainActivity> {

        public MainPresenterFactory() {
            // The "presenter" tag matches the MainActivity field written in bind.
            super("presenter", null, MainPresenter.class);
        }

        @Override
        public void bind(MainActivity mainActivity, MvpPresenter presenter) {
            mainActivity.presenter = (MainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity mainActivity) {
            return new MainPresenter();
        }
    }

}

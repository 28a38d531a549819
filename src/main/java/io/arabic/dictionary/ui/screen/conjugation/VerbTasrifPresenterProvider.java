package io.arabic.dictionary.ui.screen.conjugation;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for VerbTasrifActivity. The single binding pairs its presenter
 * field with ConjugationPresenter.
 */
public class VerbTasrifPresenterProvider extends com.arellomobile.mvp.PresenterBinder<VerbTasrifActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<VerbTasrifActivity>> getPresenterFields() {
        // Capacity 1 matches the one binding added next.
        List<com.arellomobile.mvp.presenter.PresenterField<VerbTasrifActivity>> presenterBindings = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<VerbTasrifActivity>>(1);
        presenterBindings.add(new PresenterBinding());

        return presenterBindings;
    }

    /**
     * A binding between field VerbTasrifActivity.presenter and a presenter provider.
     */
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<VerbTasrifActivity> {

        public PresenterBinding() {
            // "presenter" is the name of the field that bind() assigns on the activity.
            super("presenter", null, ConjugationPresenter.class);
        }

        /**
         * Set created presenter to a corresponding field
         * in target.
         *
         * @param target target
         * @param presenter presenter
         */
        @Override
        public void bind(VerbTasrifActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast holds only while providePresenter() returns a ConjugationPresenter. Any other type throws
            // ClassCastException.
            target.presenter = (ConjugationPresenter) presenter;
        }

        /**
         * Create a new presenter for the target.
         *
         * @param target target
         * @return Presenter
         */
        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(VerbTasrifActivity target) {
            // Returns a new presenter on every call and never reads target.
            return new ConjugationPresenter();
        }

    }

}

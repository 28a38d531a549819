/*
 * Lets the MVP library create a SharedTranslationDetailPresenter and write it into the presenter
 * field of a SharedTranslationDetailActivity. getPresenterFields() yields the single provider,
 * providePresenter() builds the presenter, and bind() stores it on the activity.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding for SharedTranslationDetailActivity, returning exactly one
 * provider from getPresenterFields().
 */
public class SharedTranslationDetailPresenterBinder extends PresenterBinder<SharedTranslationDetailActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SharedTranslationDetailActivity>> getPresenterFields() {
        // Capacity 1 fits the one provider added below, and a new list is built on each call.
        List<com.arellomobile.mvp.presenter.PresenterField<SharedTranslationDetailActivity>> binders = new ArrayList<>(1);
        binders.add(new SharedTranslationDetailPresenterProvider());
        return binders;
    }

    public class SharedTranslationDetailPresenterProvider extends com.arellomobile.mvp.presenter.PresenterField<SharedTranslationDetailActivity> {

        public SharedTranslationDetailPresenterProvider() {
            // The name "presenter" matches the activity field set in bind(), so rename both together.
            super("presenter", null, SharedTranslationDetailPresenter.class);
        }

        @Override
        public void bind(SharedTranslationDetailActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes in any presenter that is
            // not a SharedTranslationDetailPresenter.
            target.presenter = (SharedTranslationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SharedTranslationDetailActivity target) {
            // The target is not read, and every call yields a new presenter built with no
            // arguments.
            return new SharedTranslationDetailPresenter();
        }
    }
}

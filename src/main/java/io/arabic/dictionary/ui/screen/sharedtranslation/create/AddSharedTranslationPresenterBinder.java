/*
 * Lets the MVP library create a SharedTranslationPresenter and write it into the presenter field
 * of an AddUpdateSharedTranslationActivity. getPresenterFields() yields the single provider,
 * providePresenter() builds the presenter, and bind() stores it on the activity.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.create;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding for AddUpdateSharedTranslationActivity, returning exactly one
 * provider from getPresenterFields().
 */
public class AddSharedTranslationPresenterBinder extends PresenterBinder<AddUpdateSharedTranslationActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<AddUpdateSharedTranslationActivity>> getPresenterFields() {
        // Capacity 1 fits the one provider added below, and a new list is built on each call.
        List<com.arellomobile.mvp.presenter.PresenterField<AddUpdateSharedTranslationActivity>> binders = new ArrayList<>(1);
        binders.add(new AddSharedTranslationPresenterProvider());
        return binders;
    }

    public class AddSharedTranslationPresenterProvider extends com.arellomobile.mvp.presenter.PresenterField<AddUpdateSharedTranslationActivity> {

        public AddSharedTranslationPresenterProvider() {
            // The name "presenter" matches the activity field set in bind(), so rename both together.
            super("presenter", null, SharedTranslationPresenter.class);
        }

        @Override
        public void bind(AddUpdateSharedTranslationActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes in any presenter that is
            // not a SharedTranslationPresenter.
            target.presenter = (SharedTranslationPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(AddUpdateSharedTranslationActivity target) {
            // The target is not read, and every call yields a new presenter built with no
            // arguments.
            return new SharedTranslationPresenter();
        }
    }
}

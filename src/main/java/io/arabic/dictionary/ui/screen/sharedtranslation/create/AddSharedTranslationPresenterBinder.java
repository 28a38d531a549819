package io.arabic.dictionary.ui.screen.sharedtranslation.create;

import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding for AddUpdateSharedTranslationActivity, returning exactly one
 * provider from a().
 */
public class AddSharedTranslationPresenterBinder extends j<AddUpdateSharedTranslationActivity> {
    @Override
    public List<c.b.a.n.a<AddUpdateSharedTranslationActivity>> a() {
        // The capacity of 1 matches the single provider added below.
        List<c.b.a.n.a<AddUpdateSharedTranslationActivity>> binders = new ArrayList<>(1);
        binders.add(new AddSharedTranslationPresenterProvider());
        return binders;
    }

    public class AddSharedTranslationPresenterProvider extends c.b.a.n.a<AddUpdateSharedTranslationActivity> {

        public AddSharedTranslationPresenterProvider() {
            // The name "presenter" matches the activity field set in a(), so rename both together.
            super("presenter", null, SharedTranslationPresenter.class);
        }

        @Override
        public void a(AddUpdateSharedTranslationActivity target, c.b.a.g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (SharedTranslationPresenter) presenter;
        }

        @Override
        public c.b.a.g_2<?> b(AddUpdateSharedTranslationActivity target) {
            // A new presenter is built on every call; nothing is cached here.
            return new SharedTranslationPresenter();
        }
    }
}

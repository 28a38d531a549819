package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding for SharedTranslationDetailActivity, returning exactly one
 * provider from a().
 */
public class SharedTranslationDetailPresenterBinder extends j<SharedTranslationDetailActivity> {
    @Override
    public List<c.b.a.n.a<SharedTranslationDetailActivity>> a() {
        // The capacity of 1 matches the single provider added below.
        List<c.b.a.n.a<SharedTranslationDetailActivity>> binders = new ArrayList<>(1);
        binders.add(new SharedTranslationDetailPresenterProvider());
        return binders;
    }

    public class SharedTranslationDetailPresenterProvider extends c.b.a.n.a<SharedTranslationDetailActivity> {

        public SharedTranslationDetailPresenterProvider() {
            // The name "presenter" matches the activity field set in a(), so rename both together.
            super("presenter", null, SharedTranslationDetailPresenter.class);
        }

        @Override
        public void a(SharedTranslationDetailActivity target, g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (SharedTranslationDetailPresenter) presenter;
        }

        @Override
        public g_2<?> b(SharedTranslationDetailActivity target) {
            // A new presenter is built on every call; nothing is cached here.
            return new SharedTranslationDetailPresenter();
        }
    }
}

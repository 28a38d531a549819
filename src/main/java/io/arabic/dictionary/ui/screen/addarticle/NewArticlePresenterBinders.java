package io.arabic.dictionary.ui.screen.addarticle;

import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class NewArticlePresenterBinders extends j<NewArticleActivity> {
    @Override
    public List<c.b.a.n.a<NewArticleActivity>> a() {
        List<c.b.a.n.a<NewArticleActivity>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinder());
        return binders;
    }

    public class PresenterBinder extends c.b.a.n.a<NewArticleActivity> {
        public PresenterBinder() {
            super("presenter", null, AddArticlePresenter.class);
        }

        @Override
        public void a(final NewArticleActivity target, final c.b.a.g_2 presenter) {
            // The cast requires the presenter passed in to be an AddArticlePresenter; any other
            // type throws ClassCastException.
            target.presenter = (AddArticlePresenter) presenter;
        }

        @Override
        public c.b.a.g_2<?> b(final NewArticleActivity target) {
            // Builds a fresh presenter on every call; nothing is cached here.
            return new AddArticlePresenter();
        }
    }
}

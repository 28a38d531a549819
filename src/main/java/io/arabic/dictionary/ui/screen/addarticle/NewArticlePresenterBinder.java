/*
 * Tells the Moxy library how to give NewArticleActivity its presenter: getPresenterFields lists a
 * single binding, whose providePresenter builds an AddArticlePresenter and whose bind stores the
 * presenter it is handed in the activity's presenter field.
 */
package io.arabic.dictionary.ui.screen.addarticle;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class NewArticlePresenterBinder extends PresenterBinder<NewArticleActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<NewArticleActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<NewArticleActivity>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<NewArticleActivity> {
        public PresenterBinding() {
            super("presenter", null, AddArticlePresenter.class);
        }

        @Override
        public void bind(final NewArticleActivity target, final com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast holds for presenters made by providePresenter, which always returns an
            // AddArticlePresenter.
            target.presenter = (AddArticlePresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(final NewArticleActivity target) {
            return new AddArticlePresenter();
        }
    }
}

package io.arabic.dictionary.ui.screen.article;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for ArticleSearchFragment. The single binding pairs the
 * fragment's presenter field with ArticlePresenter.
 */
public class ArticleSearchPresenterProvider extends com.arellomobile.mvp.PresenterBinder<ArticleSearchFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ArticleSearchFragment>> getPresenterFields() {
        // Capacity 1 matches the one binding added next.
        List<com.arellomobile.mvp.presenter.PresenterField<ArticleSearchFragment>> presenterBindings = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<ArticleSearchFragment>>(1);
        presenterBindings.add(new PresenterBinding());

        return presenterBindings;
    }

    /**
     * A binding between field ArticleSearchFragment.presenter and a presenter provider.
     */
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<ArticleSearchFragment> {

        public PresenterBinding() {
            // "presenter" is the name of the field that bind() assigns on the fragment.
            super("presenter", null, ArticlePresenter.class);
        }

        /**
         * Set created presenter to a corresponding field
         * in target.
         *
         * @param target target
         * @param presenter presenter
         */
        @Override
        public void bind(ArticleSearchFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast holds only while providePresenter() returns an ArticlePresenter. Any other presenter type
            // here throws ClassCastException.
            target.presenter = (ArticlePresenter) presenter;
        }

        /**
         * Create a new presenter for the target.
         *
         * @param target target
         * @return Presenter
         */
        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(ArticleSearchFragment target) {
            // Returns a new presenter on every call and never reads target.
            return new ArticlePresenter();
        }

    }

}

package io.arabic.dictionary.ui.screen.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for ArticleDetailActivity. The single binding pairs its
 * presenter field with DetailPresenter.
 */
public class ArticleDetailPresenterProvider extends com.arellomobile.mvp.PresenterBinder<ArticleDetailActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ArticleDetailActivity>> getPresenterFields() {
        // Capacity 1 matches the one binding added next.
        List<com.arellomobile.mvp.presenter.PresenterField<ArticleDetailActivity>> presenterBindings = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<ArticleDetailActivity>>(1);
        presenterBindings.add(new PresenterBinding());

        return presenterBindings;
    }

    /**
     * A binding between field ArticleDetailActivity.presenter and a presenter provider.
     */
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<ArticleDetailActivity> {

        public PresenterBinding() {
            // "presenter" is the name of the field that bind() assigns on the activity.
            super("presenter", null, DetailPresenter.class);
        }

        /**
         * Set created presenter to a corresponding field
         * in target.
         *
         * @param target target
         * @param presenter presenter
         */
        @Override
        public void bind(ArticleDetailActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast holds only while providePresenter() returns a DetailPresenter. Any other type throws
            // ClassCastException.
            target.presenter = (DetailPresenter) presenter;
        }

        /**
         * Create a new presenter for the target.
         *
         * @param target target
         * @return Presenter
         */
        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(ArticleDetailActivity target) {
            // Returns a new presenter on every call and never reads target.
            return new DetailPresenter();
        }

    }

}

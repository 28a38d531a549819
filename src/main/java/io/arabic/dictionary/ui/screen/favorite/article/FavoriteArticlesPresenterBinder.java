/*
 * Registers the one presenter field of FavoriteArticlesFragment with the MVP library. The
 * binding's providePresenter creates a FavoriteArticlePresenter, and bind writes the instance it
 * receives into the fragment's presenter field.
 */
package io.arabic.dictionary.ui.screen.favorite.article;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArticlesPresenterBinder extends PresenterBinder<FavoriteArticlesFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<FavoriteArticlesFragment>> getPresenterFields() {
        // Sized for the single binding, and a new list is returned on each call.
        List<com.arellomobile.mvp.presenter.PresenterField<FavoriteArticlesFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new FavoriteArticlesPresenterBinding());
        return presenterBindings;
    }

    public class FavoriteArticlesPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<FavoriteArticlesFragment> {

        public FavoriteArticlesPresenterBinding() {
            // "presenter" is the name of the fragment field that bind assigns.
            super("presenter", null, FavoriteArticlePresenter.class);
        }

        @Override
        public void bind(FavoriteArticlesFragment target, MvpPresenter presenter) {
            // The cast is sound because this binding's providePresenter only creates a
            // FavoriteArticlePresenter.
            target.presenter = (FavoriteArticlePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavoriteArticlesFragment target) {
            // Ignores the fragment, and every call yields a new presenter.
            return new FavoriteArticlePresenter();
        }
    }
}

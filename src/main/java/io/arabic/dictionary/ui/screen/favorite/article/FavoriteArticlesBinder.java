package io.arabic.dictionary.ui.screen.favorite.article;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding for FavoriteArticlesFragment, pairing the field name with how the
 * presenter is created.
 */
public class FavoriteArticlesBinder extends j<FavoriteArticlesFragment> {

    @Override
    public List<c.b.a.n.a<FavoriteArticlesFragment>> a() {
        List<c.b.a.n.a<FavoriteArticlesFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new FavoriteArticlesPresenterBinding());
        return presenterBindings;
    }

    public class FavoriteArticlesPresenterBinding extends c.b.a.n.a<FavoriteArticlesFragment> {

        public FavoriteArticlesPresenterBinding() {
            // "presenter" is the name of the fragment field that a(target, presenter) assigns.
            super("presenter", null, FavoriteArticlePresenter.class);
        }

        @Override
        public void a(FavoriteArticlesFragment target, g_2 presenter) {
            // A presenter that is not a FavoriteArticlePresenter makes this cast throw
            // ClassCastException.
            target.presenter = (FavoriteArticlePresenter) presenter;
        }

        @Override
        public g_2<?> b(FavoriteArticlesFragment target) {
            // A new presenter on every call; the target is not read.
            return new FavoriteArticlePresenter();
        }
    }
}

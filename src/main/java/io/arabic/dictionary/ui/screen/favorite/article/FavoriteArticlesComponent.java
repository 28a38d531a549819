package io.arabic.dictionary.ui.screen.favorite.article;

import c.b.a.m;

public class FavoriteArticlesComponent extends m {

    /**
     * A new broadcaster on each call, never a shared one.
     */
    @Override
    public c.b.a.o.a<? extends c.b.a.i_2> a() {
        return new FavoriteArticlesViewBroadcaster();
    }
}

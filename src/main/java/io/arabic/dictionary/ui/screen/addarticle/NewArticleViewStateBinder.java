package io.arabic.dictionary.ui.screen.addarticle;

import c.b.a.m;

public class NewArticleViewStateBinder extends m {
    @Override
    public c.b.a.o.a<? extends c.b.a.i_2> a() {
        // Returns a new NewArticleViewStatePresenter on every call.
        return new NewArticleViewStatePresenter();
    }
}

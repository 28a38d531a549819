package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import c.b.a.i_2;
import c.b.a.m;

public class CustomMeaningsModule extends m {

    @Override
    public c.b.a.o.a<? extends i_2> a() {
        // Returns a new view state object on every call, never a shared one.
        return new CustomMeaningsViewState();
    }
}

package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import c.b.a.i_2;
import c.b.a.m;

public class SharedTranslationDetailViewStateProvider extends m {
    @Override
    public c.b.a.o.a<? extends i_2> a() {
        // A new view state object is returned on every call.
        return new SharedTranslationDetailViewState();
    }
}

package io.arabic.dictionary.ui.screen.favorite.archive;

import c.b.a.i_2;
import c.b.a.m;

public class CollectionArchiveComponent extends m {

    /**
     * Returns a new broadcaster on each call, so nothing is shared between the objects it returns.
     */
    @Override
    public c.b.a.o.a<? extends i_2> a() {
        return new CollectionArchiveViewBroadcaster();
    }
}

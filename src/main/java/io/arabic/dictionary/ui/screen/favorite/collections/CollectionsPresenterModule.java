package io.arabic.dictionary.ui.screen.favorite.collections;

import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's presenter field to the presenter it provides.
public class CollectionsPresenterModule extends j<CollectionsFragment>{
    @Override
    public List<c.b.a.n.a<CollectionsFragment>> a() {
        // Sized for exactly one binding, since the fragment has a single presenter field to fill.
        List<c.b.a.n.a<CollectionsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
    public class PresenterBinding extends c.b.a.n.a<CollectionsFragment> {
        public PresenterBinding() {
            super("presenter", null, FavoritePresenter.class);
        }

        @Override
        public void a(CollectionsFragment fragment, c.b.a.g_2 presenter) {
            // The cast throws ClassCastException if anything other than a FavoritePresenter is
            // passed in.
            fragment.presenter = (FavoritePresenter) presenter;
        }

        @Override
        public c.b.a.g_2<?> b(CollectionsFragment fragment) {
            // Every call builds a new presenter; nothing is cached here.
            return new FavoritePresenter();
        }
    }
}

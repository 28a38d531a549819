package io.arabic.dictionary.ui.screen.favorite.archive;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for CollectionArchiveActivity; each binding names the field it
 * fills and creates the presenter for it.
 */
public class CollectionArchiveBinder extends j<CollectionArchiveActivity> {

    @Override
    public List<c.b.a.n.a<CollectionArchiveActivity>> a() {
        // Only one binding is added, so the list is sized to 1.
        List<c.b.a.n.a<CollectionArchiveActivity>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new CollectionArchivePresenterBinding());
        return presenterBindings;
    }

    public class CollectionArchivePresenterBinding extends c.b.a.n.a<CollectionArchiveActivity> {

        public CollectionArchivePresenterBinding() {
            // "presenter" is the name of the activity field that a(target, presenter) assigns.
            super("presenter", null, CollectionArchivePresenter.class);
        }

        @Override
        public void a(CollectionArchiveActivity target, g_2 presenter) {
            // A presenter that is not a CollectionArchivePresenter makes this cast throw
            // ClassCastException.
            target.presenter = (CollectionArchivePresenter) presenter;
        }

        @Override
        public g_2<?> b(CollectionArchiveActivity target) {
            // Creates a new presenter on every call and never reads the target.
            return new CollectionArchivePresenter();
        }
    }
}

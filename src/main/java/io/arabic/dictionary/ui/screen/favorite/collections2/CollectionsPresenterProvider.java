package io.arabic.dictionary.ui.screen.favorite.collections2;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter factories for CollectionsDialog. There is exactly one, so the list is sized
 * 1.
 */
public class CollectionsPresenterProvider extends j<CollectionsDialog> {
    @Override
    public List<c.b.a.n.a<CollectionsDialog>> a() {
        List<c.b.a.n.a<CollectionsDialog>> presenters = new ArrayList<>(1);
        presenters.add(new CollectionsPresenterFactory());
        return presenters;
    }

    public class CollectionsPresenterFactory extends c.b.a.n.a<CollectionsDialog> {

        public CollectionsPresenterFactory() {
            // "presenter" matches the CollectionsDialog field assigned in a(...).
            super("presenter", null, CollectionsPresenter.class);
        }

        @Override
        public void a(CollectionsDialog collectionsDialog, g_2 presenter) {
            // Throws ClassCastException for any presenter that is not a CollectionsPresenter.
            collectionsDialog.presenter = (CollectionsPresenter) presenter;
        }

        @Override
        public g_2<?> b(CollectionsDialog collectionsDialog) {
            // A new CollectionsPresenter on every call. The dialog argument is not used.
            return new CollectionsPresenter();
        }
    }

}

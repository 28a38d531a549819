/*
 * Tells the MVP library how to fill CollectionsFragment's presenter field. The single
 * PresenterBinding builds a FavoritePresenter in providePresenter, and bind casts the presenter it
 * receives before storing it in fragment.presenter.
 */
package io.arabic.dictionary.ui.screen.favorite.collections;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's presenter field to the presenter it provides.
public class CollectionsPresenterBinder extends PresenterBinder<CollectionsFragment>{
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CollectionsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<CollectionsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<CollectionsFragment> {
        public PresenterBinding() {
            super("presenter", null, FavoritePresenter.class);
        }

        @Override
        public void bind(CollectionsFragment fragment, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast must match the class named in the constructor and returned by
            // providePresenter. Any other presenter type here fails with ClassCastException when
            // bind runs.
            fragment.presenter = (FavoritePresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(CollectionsFragment fragment) {
            return new FavoritePresenter();
        }
    }
}

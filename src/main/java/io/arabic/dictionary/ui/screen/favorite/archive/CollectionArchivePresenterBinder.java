/*
 * Gives the MVP library the single presenter field of CollectionArchiveActivity.
 * getPresenterFields returns one binding. That binding's providePresenter builds a
 * CollectionArchivePresenter, and its bind stores whatever instance it is handed in the activity's
 * presenter field.
 */
package io.arabic.dictionary.ui.screen.favorite.archive;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CollectionArchivePresenterBinder extends PresenterBinder<CollectionArchiveActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CollectionArchiveActivity>> getPresenterFields() {
        // Capacity 1 matches the one binding added below, and a new list is built on every call.
        List<com.arellomobile.mvp.presenter.PresenterField<CollectionArchiveActivity>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new CollectionArchivePresenterBinding());
        return presenterBindings;
    }

    public class CollectionArchivePresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<CollectionArchiveActivity> {

        public CollectionArchivePresenterBinding() {
            // "presenter" is the name of the activity field that bind assigns.
            super("presenter", null, CollectionArchivePresenter.class);
        }

        @Override
        public void bind(CollectionArchiveActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever returns a
            // CollectionArchivePresenter.
            target.presenter = (CollectionArchivePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CollectionArchiveActivity target) {
            // Builds a fresh presenter and reads nothing from the activity.
            return new CollectionArchivePresenter();
        }
    }
}

/*
 * Tells the MVP library how to give CollectionsDialog its presenter. getPresenterFields returns
 * one field descriptor. Its providePresenter builds a new CollectionsPresenter, and its bind
 * stores the presenter it is handed in the dialog's presenter field.
 */
package io.arabic.dictionary.ui.screen.favorite.articlecollections;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CollectionsDialogPresenterBinder extends PresenterBinder<CollectionsDialog> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CollectionsDialog>> getPresenterFields() {
        // Capacity 1 matches the single descriptor added below, because the dialog has one
        // presenter field.
        List<com.arellomobile.mvp.presenter.PresenterField<CollectionsDialog>> presenters = new ArrayList<>(1);
        presenters.add(new CollectionsPresenterFactory());
        return presenters;
    }

    public class CollectionsPresenterFactory extends com.arellomobile.mvp.presenter.PresenterField<CollectionsDialog> {

        public CollectionsPresenterFactory() {
            // "presenter" matches the CollectionsDialog field assigned in bind.
            super("presenter", null, CollectionsPresenter.class);
        }

        @Override
        public void bind(CollectionsDialog collectionsDialog, MvpPresenter presenter) {
            // The cast expects a CollectionsPresenter, such as the one providePresenter creates;
            // any other presenter type throws ClassCastException here.
            collectionsDialog.presenter = (CollectionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CollectionsDialog collectionsDialog) {
            return new CollectionsPresenter();
        }
    }

}

/*
 * Connects MeaningDialog to its MeaningPresenter for the MVP library. The one descriptor in
 * getPresenterFields creates a new MeaningPresenter on request, then stores the presenter it is
 * handed in the dialog's presenter field.
 */
package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class MeaningPresenterBinder extends PresenterBinder<MeaningDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MeaningDialog>> getPresenterFields() {
        // Sized for exactly one descriptor; a second presenter field on the dialog would need a
        // second entry here.
        List<com.arellomobile.mvp.presenter.PresenterField<MeaningDialog>> presenters = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<MeaningDialog>>(1);
        presenters.add(new CustomMeaningsPresenterFactory());
        return presenters;
    }

    public class CustomMeaningsPresenterFactory extends com.arellomobile.mvp.presenter.PresenterField<MeaningDialog> {

        public CustomMeaningsPresenterFactory() {
            // "presenter" matches the MeaningDialog field that bind below assigns.
            super("presenter", null, MeaningPresenter.class);
        }

        @Override
        public void bind(MeaningDialog meaningDialog, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a MeaningPresenter.
            meaningDialog.presenter = (MeaningPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MeaningDialog meaningDialog) {
            return new MeaningPresenter();
        }
    }
}

package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter factories for MeaningDialog. There is exactly one, so the list is sized 1.
 */
public class CustomMeaningsPresenterProvider extends j<MeaningDialog> {

    @Override
    public List<c.b.a.n.a<MeaningDialog>> a() {
        List<c.b.a.n.a<MeaningDialog>> presenters = new ArrayList<c.b.a.n.a<MeaningDialog>>(1);
        presenters.add(new CustomMeaningsPresenterFactory());
        return presenters;
    }

    public class CustomMeaningsPresenterFactory extends c.b.a.n.a<MeaningDialog> {

        public CustomMeaningsPresenterFactory() {
            // "presenter" matches the MeaningDialog field that a(...) below assigns.
            super("presenter", null, MeaningPresenter.class);
        }

        @Override
        public void a(MeaningDialog meaningDialog, g_2 presenter) {
            // The cast throws ClassCastException for any presenter that is not a MeaningPresenter.
            meaningDialog.presenter = (MeaningPresenter) presenter;
        }

        @Override
        public g_2<?> b(MeaningDialog meaningDialog) {
            // Builds a new MeaningPresenter on every call and ignores the dialog argument.
            return new MeaningPresenter();
        }
    }
}

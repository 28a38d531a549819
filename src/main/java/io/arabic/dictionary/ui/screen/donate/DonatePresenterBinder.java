/*
 * Tells the MVP library how to fill DonateActivity's presenter field. getPresenterFields returns
 * one PresenterBinding, whose providePresenter builds a DonatePresenter and whose bind stores the
 * presenter it is given into activity.presenter.
 */
package io.arabic.dictionary.ui.screen.donate;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

// Binds the activity's presenter field to the presenter it provides.
public class DonatePresenterBinder extends PresenterBinder<DonateActivity>{
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<DonateActivity>> getPresenterFields() {
        // The list is sized for one entry because there is exactly one presenter field. A second
        // presenter field would need its own binding added to this list.
        List<com.arellomobile.mvp.presenter.PresenterField<DonateActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<DonateActivity> {
        public PresenterBinding() {
            super("presenter", null, DonatePresenter.class);
        }

        @Override
        public void bind(DonateActivity activity, MvpPresenter presenter) {
            // This cast must match the class that providePresenter returns and the class passed to
            // the constructor, or bind throws ClassCastException.
            activity.presenter = (DonatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DonateActivity activity) {
            return new DonatePresenter();
        }
    }
}

package io.arabic.dictionary.ui.screen.donate;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

// Binds the activity's presenter field to the presenter it provides.
public class DonatePresenterModule extends j<DonateActivity>{
    @Override
    public List<c.b.a.n.a<DonateActivity>> a() {
        // Sized for exactly one binding, since the activity has a single presenter field to fill.
        List<c.b.a.n.a<DonateActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
    public class PresenterBinding extends c.b.a.n.a<DonateActivity> {
        public PresenterBinding() {
            super("presenter", null, DonatePresenter.class);
        }

        @Override
        public void a(DonateActivity activity, g_2 presenter) {
            // The cast throws ClassCastException if anything other than a DonatePresenter is
            // passed in.
            activity.presenter = (DonatePresenter) presenter;
        }

        @Override
        public g_2<?> b(DonateActivity activity) {
            // Every call builds a new presenter; nothing is cached here.
            return new DonatePresenter();
        }
    }
}

package io.arabic.dictionary.ui.screen.donate;

import io.arabic.dictionary.billing.BillingRepository;

// Field injection for the presenter's dependencies.
public final class DonatePresenterSetters {
    public static void setDonateDependency(DonatePresenter item, BillingRepository val) {
        // Direct assignment with no null check; a later call overwrites the earlier value.
        item.coroutineBilling = val;
    }
}

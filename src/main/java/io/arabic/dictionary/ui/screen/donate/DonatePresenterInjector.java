/*
 * Sets the presenter's coroutineBilling field to the repository passed in; a later call replaces
 * the earlier value.
 */
package io.arabic.dictionary.ui.screen.donate;

import io.arabic.dictionary.billing.BillingRepository;

// Field injection for the presenter's dependencies.
public final class DonatePresenterInjector {
    public static void injectCoroutineBilling(DonatePresenter presenter, BillingRepository coroutineBilling) {
        presenter.coroutineBilling = coroutineBilling;
    }
}

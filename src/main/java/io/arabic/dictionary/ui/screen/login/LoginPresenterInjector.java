/*
 * Static setters that write three dependency fields of a LoginPresenter directly; the calls are
 * independent, may run in any order, and each overwrites its field, storing null as given.
 */
package io.arabic.dictionary.ui.screen.login;

import io.arabic.dictionary.billing.BillingRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.UserRepository;

// Assigns injected dependencies to the presenter's fields.
public final class LoginPresenterInjector {

    /**
     * The BillingRepository goes into the field named coroutineBilling.
     */
    public static void injectCoroutineBilling(LoginPresenter presenter, BillingRepository coroutineBilling) {
        presenter.coroutineBilling = coroutineBilling;
    }

    public static void injectFavoriteSyncManager(LoginPresenter presenter, FavoriteSyncManager favoriteSyncManager) {
        presenter.favoriteSyncManager = favoriteSyncManager;
    }

    public static void injectUserProfileRepository(LoginPresenter presenter, UserRepository userRepository) {
        // Writes userProfileRepository from the UserRepository argument.
        presenter.userProfileRepository = userRepository;
    }
}

package io.arabic.dictionary.ui.screen.login;

import io.arabic.dictionary.billing.BillingRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.UserRepository;

// Assigns injected dependencies to the presenter's fields.
public final class LoginFieldSetter {

    /**
     * Writes coroutineBilling. The method name does not match the field it sets.
     */
    public static void setThemeManager(LoginPresenter presenter, BillingRepository coroutineBilling) {
        presenter.coroutineBilling = coroutineBilling;
    }

    public static void setUserRepository(LoginPresenter presenter, FavoriteSyncManager favoriteSyncManager) {
        // Writes favoriteSyncManager, not a user repository.
        presenter.favoriteSyncManager = favoriteSyncManager;
    }

    public static void setPreferences(LoginPresenter presenter, UserRepository userRepository) {
        // Writes userProfileRepository from the UserRepository argument.
        presenter.userProfileRepository = userRepository;
    }
}

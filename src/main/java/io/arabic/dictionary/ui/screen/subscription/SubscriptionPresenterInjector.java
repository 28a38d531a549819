/*
 * Assigns SubscriptionPresenter's four dependencies, each through its own static method that
 * writes the presenter field directly. The methods are independent of one another, so call order
 * does not matter, and a null argument is stored as is.
 */
package io.arabic.dictionary.ui.screen.subscription;

import io.arabic.dictionary.billing.BillingRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.UserRepository;
import io.arabic.dictionary.data.api.ApiService;

public final class SubscriptionPresenterInjector {
	public static void injectCoroutineBilling(SubscriptionPresenter presenter, BillingRepository coroutineBilling) {
		presenter.coroutineBilling = coroutineBilling;
	}

	public static void injectApiService(SubscriptionPresenter presenter, ApiService apiService) {
		presenter.apiService = apiService;
	}

	public static void injectUserProfileRepository(SubscriptionPresenter presenter, UserRepository userProfileRepository) {
		presenter.userProfileRepository = userProfileRepository;
	}

	public static void injectFavoriteSyncManager(SubscriptionPresenter presenter, FavoriteSyncManager favoriteSyncManager) {
		presenter.favoriteSyncManager = favoriteSyncManager;
	}
}

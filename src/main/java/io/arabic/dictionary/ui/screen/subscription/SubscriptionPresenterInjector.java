package io.arabic.dictionary.ui.screen.subscription;

import io.arabic.dictionary.billing.BillingRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.UserRepository;
import io.arabic.dictionary.data.api.ApiService;

/**
 * These static setters assign presenter fields directly, so each field must stay reachable from
 * this package.
 */
public final class SubscriptionPresenterInjector {
	/**
	 * The field named coroutineBilling holds a BillingRepository.
	 */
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

	/**
	 * The names the component calls, for the two setters named after their fields.
	 */
	public static void injectBilling(SubscriptionPresenter presenter, BillingRepository billing) {
		injectCoroutineBilling(presenter, billing);
	}

	public static void injectUserRepository(SubscriptionPresenter presenter, UserRepository userRepository) {
		injectUserProfileRepository(presenter, userRepository);
	}
}

/*
 * Static setters that write three dependency fields of a MainPresenter directly, so those fields
 * must stay visible to this package; order does not matter.
 */
package io.arabic.dictionary.ui.screen.main;

import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.UserRepository;

// Assigns injected dependencies to the presenter's fields.
public final class MainPresenterInjector {

    /**
     * Each setter overwrites its field with no null check, so a later call replaces the earlier
     * value.
     */
    public static void injectSettingsRepository(MainPresenter presenter, PreferenceSettings preferenceSettings) {
        presenter.settingsRepository = preferenceSettings;
    }

    public static void injectUserProfileRepository(MainPresenter presenter, UserRepository userRepository) {
        presenter.userProfileRepository = userRepository;
    }

    public static void injectFavoriteSyncManager(MainPresenter presenter, FavoriteSyncManager favoriteSyncManager) {
        presenter.favoriteSyncManager = favoriteSyncManager;
    }
}

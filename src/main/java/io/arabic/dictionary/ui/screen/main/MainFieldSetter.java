package io.arabic.dictionary.ui.screen.main;

import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.UserRepository;

// Assigns injected dependencies to the presenter's fields.
public final class MainFieldSetter {

    public static void setSettings(MainPresenter presenter, PreferenceSettings preferenceSettings) {
        // Writes settingsRepository. The method name does not match the field it sets.
        presenter.settingsRepository = preferenceSettings;
    }

    public static void setPreferences(MainPresenter presenter, UserRepository userRepository) {
        // Writes userProfileRepository from the UserRepository argument.
        presenter.userProfileRepository = userRepository;
    }

    public static void setUserRepository(MainPresenter presenter, FavoriteSyncManager favoriteSyncManager) {
        // Writes favoriteSyncManager, not a user repository.
        presenter.favoriteSyncManager = favoriteSyncManager;
    }
}

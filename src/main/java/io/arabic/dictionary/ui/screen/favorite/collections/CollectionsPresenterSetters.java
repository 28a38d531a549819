package io.arabic.dictionary.ui.screen.favorite.collections;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;

// Field injection for the presenter's dependencies.
public final class CollectionsPresenterSetters {
    public static void setStore(FavoritePresenter item, CollectionRepository val) {
        // Direct assignment with no null check; a later call overwrites the earlier value.
        item.repository = val;
    }

    public static void setPreferences(FavoritePresenter item, PreferenceSettings val) {
        // The field is settingsRepository; assignment is direct, and a later call overwrites it.
        item.settingsRepository = val;
    }
}

package io.arabic.dictionary.ui.screen.favorite.collections;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;

// Field injection for the presenter's dependencies.
public final class CollectionsPresenterInjector {
    public static void injectRepository(FavoritePresenter item, CollectionRepository val) {
        // Direct assignment with no null check; a later call overwrites the earlier value.
        item.repository = val;
    }

    public static void injectSettingsRepository(FavoritePresenter item, PreferenceSettings val) {
        // Assignment is direct, and a later call overwrites it.
        item.settingsRepository = val;
    }
}

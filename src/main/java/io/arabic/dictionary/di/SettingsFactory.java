/*
 * Creates PreferenceSettings by passing SharedPreferences to
 * RepositoryModule.provideSettingsRepository, and throws a NullPointerException if the module
 * returns null.
 */
package io.arabic.dictionary.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.PreferenceSettings;

public abstract class SettingsFactory implements Factory<PreferenceSettings> {

    public static PreferenceSettings providePreferencesManager(final RepositoryModule module, final SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideSettingsRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}

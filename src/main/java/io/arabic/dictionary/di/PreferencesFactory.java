/*
 * Dagger factory for SharedPreferences. It keeps no instance, so each get calls
 * AppModule.provideSharedPreferences again through the two static helpers.
 */
package io.arabic.dictionary.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    public PreferencesFactory(final AppModule module) {
        this.module = module;
    }

    public static PreferencesFactory create(final AppModule module) {
        return new PreferencesFactory(module);
    }

    public static SharedPreferences provideSharedPreferences(final AppModule module) {
        return proxyProvideSharedPreferences(module);
    }

    public static SharedPreferences proxyProvideSharedPreferences(final AppModule module) {
        // A null from the module throws a NullPointerException carrying this message instead of
        // being returned.
        return Preconditions.checkNotNull(module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }
}

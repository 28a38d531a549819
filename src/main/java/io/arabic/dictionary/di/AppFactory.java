/*
 * Dagger factory that supplies the App held by AppModule. get, provideApp and proxyProvideApp all
 * end in module.getApp().
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.App;

public final class AppFactory implements Factory<App> {
    private final AppModule module;

    public AppFactory(final AppModule module) {
        this.module = module;
    }

    public static AppFactory create(final AppModule module) {
        return new AppFactory(module);
    }

    public static App provideApp(final AppModule module) {
        return proxyProvideApp(module);
    }

    public static App proxyProvideApp(final AppModule module) {
        // checkNotNull throws a NullPointerException with this message when getApp returns null.
        return Preconditions.checkNotNull(module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public App get() {
        return provideApp(this.module);
    }
}

package io.arabic.dictionary.di;

import android.content.SharedPreferences;

/**
 * Despite its name, this supplies an f.x rather than SharedPreferences. It comes from
 * NetworkModule.provideHttpClient and is built from the gson value and SharedPreferences.
 */
public final class SharedPreferencesFactory implements d.a.b_2<f.x>
{
    private final NetworkModule module;

    private final e.a.a<com.google.gson.f_2> gsonProvider;

    private final e.a.a<SharedPreferences> sharedPreferencesProvider;

    public SharedPreferencesFactory(NetworkModule module,
                                    e.a.a<com.google.gson.f_2> gsonProvider,
                                    e.a.a<SharedPreferences> sharedPreferencesProvider)
    {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public f.x get()
    {
        return provideInstance(module, gsonProvider, sharedPreferencesProvider);
    }

    public static SharedPreferencesFactory create(NetworkModule module,
                                                  e.a.a<com.google.gson.f_2> gsonProvider,
                                                  e.a.a<SharedPreferences> sharedPreferencesProvider)
    {
        return new SharedPreferencesFactory(module, gsonProvider, sharedPreferencesProvider);
    }

    public static f.x provideInstance(NetworkModule module,
                                               e.a.a<com.google.gson.f_2> gsonProvider,
                                               e.a.a<SharedPreferences> sharedPreferencesProvider)
    {
        // Java evaluates arguments left to right, so gsonProvider is asked before
        // sharedPreferencesProvider on every call. If the first throws, the second is never asked.
        return proxyProvidePreferenceStore(module, gsonProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * The name mentions a preference store, but this returns whatever provideHttpClient gives.
     */
    public static f.x proxyProvidePreferenceStore(NetworkModule instance,
                                                           com.google.gson.f_2 gson,
                                                           SharedPreferences sharedPreferences)
    {
        f.x httpClient = instance.provideHttpClient(gson, sharedPreferences);
        d.a.d_2.a(httpClient,
                "Cannot return null from a non-@Nullable @Provides method");
        return httpClient;
    }
}

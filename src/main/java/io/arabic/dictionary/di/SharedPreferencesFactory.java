package io.arabic.dictionary.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import android.content.SharedPreferences;

/**
 * Despite its name, this supplies an f.x rather than SharedPreferences. It comes from
 * NetworkModule.provideHttpClient and is built from the gson value and SharedPreferences.
 */
public final class SharedPreferencesFactory implements Factory<OkHttpClient>
{
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SharedPreferencesFactory(NetworkModule module,
                                    Provider<Gson> gsonProvider,
                                    Provider<SharedPreferences> sharedPreferencesProvider)
    {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public OkHttpClient get()
    {
        return provideInstance(module, gsonProvider, sharedPreferencesProvider);
    }

    public static SharedPreferencesFactory create(NetworkModule module,
                                                  Provider<Gson> gsonProvider,
                                                  Provider<SharedPreferences> sharedPreferencesProvider)
    {
        return new SharedPreferencesFactory(module, gsonProvider, sharedPreferencesProvider);
    }

    public static OkHttpClient provideInstance(NetworkModule module,
                                               Provider<Gson> gsonProvider,
                                               Provider<SharedPreferences> sharedPreferencesProvider)
    {
        // Java evaluates arguments left to right, so gsonProvider is asked before
        // sharedPreferencesProvider on every call. If the first throws, the second is never asked.
        return proxyProvidePreferenceStore(module, gsonProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * The name mentions a preference store, but this returns whatever provideHttpClient gives.
     */
    public static OkHttpClient proxyProvidePreferenceStore(NetworkModule instance,
                                                           Gson gson,
                                                           SharedPreferences sharedPreferences)
    {
        OkHttpClient httpClient = instance.provideHttpClient(gson, sharedPreferences);
        Preconditions.checkNotNull(httpClient,
                "Cannot return null from a non-@Nullable @Provides method");
        return httpClient;
    }
}

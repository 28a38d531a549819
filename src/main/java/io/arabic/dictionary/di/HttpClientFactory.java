/*
 * Builds the OkHttpClient on demand for Dagger. get() hands the module and both providers to
 * provideInstance, which resolves a Gson and a SharedPreferences and passes them on to
 * proxyProvideHttpClient. There the module builds the client and a null result is rejected. The
 * factory itself keeps no client, so each get() resolves both dependencies and calls the module
 * again.
 */
package io.arabic.dictionary.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import android.content.SharedPreferences;

/**
 * Supplies the OkHttpClient. It comes from
 * NetworkModule.provideHttpClient and is built from the gson value and SharedPreferences.
 */
public final class HttpClientFactory implements Factory<OkHttpClient>
{
    /**
     * Fixed at construction, so every client this factory builds comes from this one module
     * instance.
     */
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Only stores the module and providers; nothing is resolved until get() is called.
     */
    public HttpClientFactory(NetworkModule module,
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

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static HttpClientFactory create(NetworkModule module,
                                                  Provider<Gson> gsonProvider,
                                                  Provider<SharedPreferences> sharedPreferencesProvider)
    {
        return new HttpClientFactory(module, gsonProvider, sharedPreferencesProvider);
    }

    public static OkHttpClient provideInstance(NetworkModule module,
                                               Provider<Gson> gsonProvider,
                                               Provider<SharedPreferences> sharedPreferencesProvider)
    {
        // Java evaluates arguments left to right, so gsonProvider is asked before
        // sharedPreferencesProvider on every call. If the first throws, the second is never asked.
        return proxyProvideHttpClient(module, gsonProvider.get(), sharedPreferencesProvider.get());
    }

    public static OkHttpClient proxyProvideHttpClient(NetworkModule instance,
                                                           Gson gson,
                                                           SharedPreferences sharedPreferences)
    {
        OkHttpClient httpClient = instance.provideHttpClient(gson, sharedPreferences);
        // Preconditions.checkNotNull throws NullPointerException carrying this message when the
        // module returns null.
        Preconditions.checkNotNull(httpClient,
                "Cannot return null from a non-@Nullable @Provides method");
        return httpClient;
    }
}

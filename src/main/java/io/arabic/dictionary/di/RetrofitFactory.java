package io.arabic.dictionary.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import io.arabic.dictionary.App;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit built by NetworkModule.provideRetrofit from the App, an OkHttpClient and the gson
 * value. ApiServiceFactory takes the same Retrofit type as its input.
 */
public final class RetrofitFactory implements Factory<Retrofit>
{
    private final NetworkModule module;

    private final Provider<App> appProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<Gson> gsonProvider;

    public RetrofitFactory(NetworkModule module,
                           Provider<App> appProvider,
                           Provider<OkHttpClient> httpClientProvider,
                           Provider<Gson> gsonProvider)
    {
        this.module = module;
        this.appProvider = appProvider;
        this.httpClientProvider = httpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get()
    {
        return provideInstance(module, appProvider, httpClientProvider, gsonProvider);
    }

    public static RetrofitFactory create(NetworkModule module,
                                         Provider<App> appProvider,
                                         Provider<OkHttpClient> httpClientProvider,
                                         Provider<Gson> gsonProvider)
    {
        return new RetrofitFactory(module, appProvider, httpClientProvider, gsonProvider);
    }

    public static Retrofit provideInstance(NetworkModule module,
                                           Provider<App> appProvider,
                                           Provider<OkHttpClient> httpClientProvider,
                                           Provider<Gson> gsonProvider)
    {
        // Arguments are evaluated left to right, so the app, the OkHttpClient and the gson value are
        // fetched in that order. A provider that throws stops the later ones from being asked.
        return proxyProvideRetrofit(
            module, 
            appProvider.get(), 
            httpClientProvider.get(), 
            gsonProvider.get());

    }

    public static Retrofit proxyProvideRetrofit(NetworkModule instance,
                                                     App app,
                                                     OkHttpClient httpClient,
                                                     Gson gson)
    {
        Retrofit retrofit = instance.provideRetrofit(app, httpClient, gson);
        Preconditions.checkNotNull(retrofit,
                "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}

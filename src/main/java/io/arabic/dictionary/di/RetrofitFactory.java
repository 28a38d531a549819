package io.arabic.dictionary.di;

import io.arabic.dictionary.App;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit built by NetworkModule.provideRetrofit from the App, an f.x and the gson
 * value. ApiServiceFactory takes the same Retrofit type as its input.
 */
public final class RetrofitFactory implements d.a.b_2<Retrofit>
{
    private final NetworkModule module;

    private final e.a.a<App> appProvider;

    private final e.a.a<f.x> httpClientProvider;

    private final e.a.a<com.google.gson.f_2> gsonProvider;

    public RetrofitFactory(NetworkModule module,
                           e.a.a<App> appProvider,
                           e.a.a<f.x> httpClientProvider,
                           e.a.a<com.google.gson.f_2> gsonProvider)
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
                                         e.a.a<App> appProvider,
                                         e.a.a<f.x> httpClientProvider,
                                         e.a.a<com.google.gson.f_2> gsonProvider)
    {
        return new RetrofitFactory(module, appProvider, httpClientProvider, gsonProvider);
    }

    public static Retrofit provideInstance(NetworkModule module,
                                           e.a.a<App> appProvider,
                                           e.a.a<f.x> httpClientProvider,
                                           e.a.a<com.google.gson.f_2> gsonProvider)
    {
        // Arguments are evaluated left to right, so the app, the f.x and the gson value are
        // fetched in that order. A provider that throws stops the later ones from being asked.
        return proxyProvideRetrofit(
            module, 
            appProvider.get(), 
            httpClientProvider.get(), 
            gsonProvider.get());

    }

    public static Retrofit proxyProvideRetrofit(NetworkModule instance,
                                                     App app,
                                                     f.x httpClient,
                                                     com.google.gson.f_2 gson)
    {
        Retrofit retrofit = instance.provideRetrofit(app, httpClient, gson);
        d.a.d_2.a(retrofit,
                "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}

package io.arabic.dictionary.di;

import io.arabic.dictionary.data.api.ApiService;

import retrofit2.Retrofit;

/**
 * Supplies the ApiService that NetworkModule.provideApiService builds from a Retrofit.
 */
public final class ApiServiceFactory implements d.a.b_2<ApiService>
{
    private final NetworkModule module;

    private final e.a.a<Retrofit> retrofitProvider;

    public ApiServiceFactory(NetworkModule module,
                             e.a.a<Retrofit> retrofitProvider)
    {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get()
    {
        return provideInstance(module, retrofitProvider);
    }

    public static ApiServiceFactory create(NetworkModule module,
                                           e.a.a<Retrofit> retrofitProvider)
    {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    public static ApiService provideInstance(NetworkModule module,
                                                       e.a.a<Retrofit> retrofitProvider)
    {
        return proxyProvideApiService(module, retrofitProvider.get());
    }

    /**
     * Takes the Retrofit directly, for callers that already hold one.
     */
    public static ApiService proxyProvideApiService(NetworkModule instance,
                                                              Retrofit retrofit)
    {
        ApiService service = instance.provideApiService(retrofit);
        d.a.d_2.a(service,
                "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}

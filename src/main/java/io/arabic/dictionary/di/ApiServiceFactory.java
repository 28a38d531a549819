/*
 * Supplies an ApiService by asking the Retrofit provider for a Retrofit and passing it to
 * NetworkModule.provideApiService, with a null result rejected. The get method forwards to
 * provideInstance, which fetches the Retrofit and hands off to proxyProvideApiService. The static
 * methods let callers skip creating an instance.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.api.ApiService;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService>
{
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(NetworkModule module,
                             Provider<Retrofit> retrofitProvider)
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
                                           Provider<Retrofit> retrofitProvider)
    {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    public static ApiService provideInstance(NetworkModule module,
                                                       Provider<Retrofit> retrofitProvider)
    {
        // The Retrofit provider is asked again on every call, so whether the Retrofit is shared
        // depends on that provider.
        return proxyProvideApiService(module, retrofitProvider.get());
    }

    public static ApiService proxyProvideApiService(NetworkModule instance,
                                                              Retrofit retrofit)
    {
        ApiService service = instance.provideApiService(retrofit);
        // If provideApiService returns null, checkNotNull throws NullPointerException with this
        // message, so a null is never returned.
        Preconditions.checkNotNull(service,
                "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}

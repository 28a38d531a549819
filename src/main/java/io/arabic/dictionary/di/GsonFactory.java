/*
 * Exposes NetworkModule's Gson to the injection graph. The get method runs provideInstance and
 * then proxyProvideGson, so each call invokes provideGson again.
 */
package io.arabic.dictionary.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no input besides the module. The Gson comes only from NetworkModule.provideGson.
 */
public final class GsonFactory implements Factory<Gson>
{
    private final NetworkModule module;

    public GsonFactory(NetworkModule module)
    {
        this.module = module;
    }

    @Override
    public Gson get()
    {
        return provideInstance(module);
    }

    public static GsonFactory create(NetworkModule module)
    {
        return new GsonFactory(module);
    }

    public static Gson provideInstance(NetworkModule module)
    {
        return proxyProvideGson(module);
    }

    public static Gson proxyProvideGson(NetworkModule instance)
    {
        Gson gson = instance.provideGson();
        // A null Gson from the module raises NullPointerException with this message rather than
        // being passed on.
        Preconditions.checkNotNull(gson,
                "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}

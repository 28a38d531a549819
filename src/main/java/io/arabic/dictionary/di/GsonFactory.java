package io.arabic.dictionary.di;

/**
 * Has no input besides the module. The f_2 value comes only from NetworkModule.provideGson.
 */
public final class GsonFactory implements d.a.b_2<com.google.gson.f_2>
{
    private final NetworkModule module;

    public GsonFactory(NetworkModule module)
    {
        this.module = module;
    }

    @Override
    public com.google.gson.f_2 get()
    {
        return provideInstance(module);
    }

    public static GsonFactory create(NetworkModule module)
    {
        return new GsonFactory(module);
    }

    public static com.google.gson.f_2 provideInstance(NetworkModule module)
    {
        return proxyProvideGson(module);
    }

    public static com.google.gson.f_2 proxyProvideGson(NetworkModule instance)
    {
        com.google.gson.f_2 gson = instance.provideGson();
        d.a.d_2.a(gson,
                "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}

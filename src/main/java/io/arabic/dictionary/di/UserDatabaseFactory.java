package io.arabic.dictionary.di;

import io.arabic.dictionary.App;
import io.arabic.dictionary.data.db.UserDatabase;

/**
 * Supplies the UserDatabase type that the DAO factories in this package take as input. It is built
 * by DatabaseModule.provideUserDatabase from the App.
 */
public final class UserDatabaseFactory implements d.a.b_2<UserDatabase>
{
    private final DatabaseModule module;

    private final e.a.a<App> appProvider;

    public UserDatabaseFactory(DatabaseModule module,
                               e.a.a<App> appProvider)
    {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public UserDatabase get()
    {
        return provideInstance(module, appProvider);
    }

    public static UserDatabaseFactory create(DatabaseModule module,
                                             e.a.a<App> appProvider)
    {
        return new UserDatabaseFactory(module, appProvider);
    }

    public static UserDatabase provideInstance(DatabaseModule module,
                                                 e.a.a<App> appProvider)
    {
        return proxyProvideUserDatabase(module, appProvider.get());
    }

    /**
     * Takes the App directly, for callers that already hold one.
     */
    public static UserDatabase proxyProvideUserDatabase(DatabaseModule instance,
                                                          App app)
    {
        UserDatabase database = instance.provideUserDatabase(app);
        d.a.d_2.a(database,
                "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }
}

/*
 * Supplies the UserDatabase built by DatabaseModule.provideUserDatabase from the App that
 * appProvider yields. The get method forwards to provideInstance, which fetches the App on every
 * call and passes it to proxyProvideUserDatabase. FavoriteDaoFactory takes this same UserDatabase
 * type as its input.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.App;
import io.arabic.dictionary.data.db.UserDatabase;

public final class UserDatabaseFactory implements Factory<UserDatabase>
{
    private final DatabaseModule module;

    private final Provider<App> appProvider;

    public UserDatabaseFactory(DatabaseModule module,
                               Provider<App> appProvider)
    {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public UserDatabase get()
    {
        return provideInstance(module, appProvider);
    }

    /**
     * This only stores the arguments, and the App is not requested until get runs.
     */
    public static UserDatabaseFactory create(DatabaseModule module,
                                             Provider<App> appProvider)
    {
        return new UserDatabaseFactory(module, appProvider);
    }

    public static UserDatabase provideInstance(DatabaseModule module,
                                                 Provider<App> appProvider)
    {
        return proxyProvideUserDatabase(module, appProvider.get());
    }

    public static UserDatabase proxyProvideUserDatabase(DatabaseModule instance,
                                                          App app)
    {
        UserDatabase database = instance.provideUserDatabase(app);
        // A null from the module throws NullPointerException with this message, so consumers of
        // UserDatabase never see null.
        Preconditions.checkNotNull(database,
                "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }
}

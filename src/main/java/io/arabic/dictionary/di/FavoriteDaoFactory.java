/*
 * Wires DatabaseModule's FavoriteDao provision into the injection graph. The get method calls
 * provideInstance, which fetches a UserDatabase and hands it to proxyProvideFavoriteDao. The
 * module and provider are fixed at construction, and the provider is asked again on each get call.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.FavoriteDao;

/**
 * Supplies a FavoriteDao. It comes from DatabaseModule.provideFavoriteDao,
 * applied to the UserDatabase that databaseProvider yields.
 */
public final class FavoriteDaoFactory implements Factory<FavoriteDao>
{
    private final DatabaseModule module;

    private final Provider<UserDatabase> databaseProvider;

    public FavoriteDaoFactory(DatabaseModule module,
                             Provider<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FavoriteDao get()
    {
        return provideInstance(module, databaseProvider);
    }

    /**
     * This does the same as the constructor, and no provider is invoked until get runs.
     */
    public static FavoriteDaoFactory create(DatabaseModule module,
                                           Provider<UserDatabase> databaseProvider)
    {
        return new FavoriteDaoFactory(module, databaseProvider);
    }

    public static FavoriteDao provideInstance(DatabaseModule module,
                                                Provider<UserDatabase> databaseProvider)
    {
        // The database is fetched before the module method runs, so an exception from
        // databaseProvider means provideFavoriteDao is never called.
        return proxyProvideFavoriteDao(module, databaseProvider.get());
    }

    public static FavoriteDao proxyProvideFavoriteDao(DatabaseModule instance,
                                                       UserDatabase database)
    {
        FavoriteDao favoriteDao = instance.provideFavoriteDao(database);
        // If provideFavoriteDao returns null, checkNotNull throws NullPointerException with this
        // message, so callers never receive a null FavoriteDao.
        Preconditions.checkNotNull(favoriteDao,
                "Cannot return null from a non-@Nullable @Provides method");
        return favoriteDao;
    }
}

/*
 * Builds a CollectionDao on demand for Dagger: get() passes the stored module and database
 * provider to provideInstance. That method asks the provider for a UserDatabase and hands it to
 * the module through proxyProvideCollectionsDao. Nothing is cached here, so each get() asks both
 * the provider and the module afresh.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.CollectionDao;

/**
 * Supplies a CollectionDao. It comes from
 * DatabaseModule.provideCollectionsDao, applied to the UserDatabase that databaseProvider yields.
 */
public final class CollectionsDaoFactory implements Factory<CollectionDao>
{
    private final DatabaseModule module;

    private final Provider<UserDatabase> databaseProvider;

    public CollectionsDaoFactory(DatabaseModule module,
                          Provider<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public CollectionDao get()
    {
        return provideInstance(module, databaseProvider);
    }

    public static CollectionsDaoFactory create(DatabaseModule module,
                                        Provider<UserDatabase> databaseProvider)
    {
        return new CollectionsDaoFactory(module, databaseProvider);
    }

    /**
     * Asks databaseProvider once per call; whether the same UserDatabase comes back each time
     * depends on that provider, not on this factory.
     */
    public static CollectionDao provideInstance(DatabaseModule module,
                                            Provider<UserDatabase> databaseProvider)
    {
        return proxyProvideCollectionsDao(module, databaseProvider.get());
    }

    /**
     * Takes a database already in hand, so callers holding one need not go through the provider.
     */
    public static CollectionDao proxyProvideCollectionsDao(DatabaseModule instance,
                                                    UserDatabase database)
    {
        CollectionDao collectionDao = instance.provideCollectionsDao(database);
        // When the module returns null, checkNotNull throws NullPointerException with this
        // message, so null never reaches the injected field.
        Preconditions.checkNotNull(collectionDao,
                "Cannot return null from a non-@Nullable @Provides method");
        return collectionDao;
    }
}

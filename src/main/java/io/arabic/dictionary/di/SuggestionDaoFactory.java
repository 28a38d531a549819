/*
 * Produces SearchSuggestionDao instances. get fetches the UserDatabase from the provider stored at
 * construction and passes it, with the stored module, to the static proxy. The proxy calls
 * provideSuggestionDao and throws on a null result, and it can be used on its own when a database
 * is already available.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.SearchSuggestionDao;
import io.arabic.dictionary.data.db.UserDatabase;

/**
 * Supplies a SearchSuggestionDao from DatabaseModule.provideSuggestionDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class SuggestionDaoFactory implements Factory<SearchSuggestionDao>
{
    private final DatabaseModule module;

    /**
     * Queried on every get rather than once, so the database is resolved only when the DAO is
     * requested.
     */
    private final Provider<UserDatabase> databaseProvider;

    public SuggestionDaoFactory(DatabaseModule module,
                              Provider<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SearchSuggestionDao get()
    {
        return proxyProvideSuggestionDao(module, databaseProvider.get());
    }

    public static SearchSuggestionDao proxyProvideSuggestionDao(DatabaseModule instance,
                                                           UserDatabase database)
    {
        SearchSuggestionDao itemStore = instance.provideSuggestionDao(database);
        Preconditions.checkNotNull(itemStore,
                "Cannot return null from a non-@Nullable @Provides method");
        return itemStore;
    }
}

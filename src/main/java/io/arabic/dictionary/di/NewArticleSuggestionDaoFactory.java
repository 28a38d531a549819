/*
 * Produces NewArticleSuggestionDao instances on demand. get pulls a UserDatabase from the stored
 * provider and hands it, with the stored module, to the static proxy. The proxy calls the module
 * and rejects a null DAO. The module and provider are fixed at construction, so every get uses the
 * same pair, while the database is whatever the provider returns at that moment.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao;

/**
 * Supplies a NewArticleSuggestionDao from DatabaseModule.provideNewArticleSuggestionDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class NewArticleSuggestionDaoFactory implements Factory<NewArticleSuggestionDao>
{
    private final DatabaseModule module;

    /**
     * Read on each get rather than in the constructor, so the database is resolved only when a DAO
     * is requested.
     */
    private final Provider<UserDatabase> databaseProvider;

    public NewArticleSuggestionDaoFactory(DatabaseModule module,
                              Provider<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public NewArticleSuggestionDao get()
    {
        return proxyProvideNewArticleSuggestionDao(module, databaseProvider.get());
    }

    public static NewArticleSuggestionDao proxyProvideNewArticleSuggestionDao(DatabaseModule instance,
                                                            UserDatabase database)
    {
        NewArticleSuggestionDao recentDao = instance.provideNewArticleSuggestionDao(database);
        // Throws NullPointerException with this message when the module returns null.
        Preconditions.checkNotNull(recentDao,
                "Cannot return null from a non-@Nullable @Provides method");
        return recentDao;
    }
}

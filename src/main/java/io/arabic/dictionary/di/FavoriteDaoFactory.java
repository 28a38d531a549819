package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao;

/**
 * Supplies a NewArticleSuggestionDao from DatabaseModule.provideHistoryDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class FavoriteDaoFactory implements Factory<NewArticleSuggestionDao>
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
    public NewArticleSuggestionDao get()
    {
        return proxyProvideFavoriteDao(module, databaseProvider.get());
    }

    public static NewArticleSuggestionDao proxyProvideFavoriteDao(DatabaseModule instance,
                                                            UserDatabase database)
    {
        NewArticleSuggestionDao recentDao = instance.provideHistoryDao(database);
        Preconditions.checkNotNull(recentDao,
                "Cannot return null from a non-@Nullable @Provides method");
        return recentDao;
    }
}

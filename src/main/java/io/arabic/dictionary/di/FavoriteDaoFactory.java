package io.arabic.dictionary.di;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.RecentDao;

/**
 * Supplies a RecentDao from DatabaseModule.provideHistoryDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class FavoriteDaoFactory implements d.a.b_2<RecentDao>
{
    private final DatabaseModule module;

    private final e.a.a<UserDatabase> databaseProvider;

    public FavoriteDaoFactory(DatabaseModule module,
                              e.a.a<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public RecentDao get()
    {
        return proxyProvideFavoriteDao(module, databaseProvider.get());
    }

    public static RecentDao proxyProvideFavoriteDao(DatabaseModule instance,
                                                            UserDatabase database)
    {
        RecentDao recentDao = instance.provideHistoryDao(database);
        d.a.d_2.a(recentDao,
                "Cannot return null from a non-@Nullable @Provides method");
        return recentDao;
    }
}

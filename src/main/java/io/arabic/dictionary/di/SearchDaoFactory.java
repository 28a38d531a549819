package io.arabic.dictionary.di;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.UserStore;

/**
 * Supplies a UserStore from DatabaseModule.provideProfileDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class SearchDaoFactory implements d.a.b_2<UserStore>
{
    private final DatabaseModule module;

    private final e.a.a<UserDatabase> databaseProvider;

    public SearchDaoFactory(DatabaseModule module,
                            e.a.a<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public UserStore get()
    {
        return proxyProvideSearchDao(module, databaseProvider.get());
    }

    public static UserStore proxyProvideSearchDao(DatabaseModule instance,
                                                         UserDatabase database)
    {
        UserStore userStore = instance.provideProfileDao(database);
        d.a.d_2.a(userStore,
                "Cannot return null from a non-@Nullable @Provides method");
        return userStore;
    }
}

package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.UserStore;

/**
 * Supplies a UserStore from DatabaseModule.provideProfileDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class ProfileDaoFactory implements Factory<UserStore>
{
    private final DatabaseModule module;

    private final Provider<UserDatabase> databaseProvider;

    public ProfileDaoFactory(DatabaseModule module,
                            Provider<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public UserStore get()
    {
        return proxyProvideProfileDao(module, databaseProvider.get());
    }

    public static UserStore proxyProvideProfileDao(DatabaseModule instance,
                                                         UserDatabase database)
    {
        UserStore userStore = instance.provideProfileDao(database);
        Preconditions.checkNotNull(userStore,
                "Cannot return null from a non-@Nullable @Provides method");
        return userStore;
    }
}

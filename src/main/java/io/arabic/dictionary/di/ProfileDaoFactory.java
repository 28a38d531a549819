/*
 * Turns a DatabaseModule and a UserDatabase provider into ProfileDao instances. get asks the
 * provider for the database on each call and passes it to the static proxy, which calls
 * provideProfileDao and rejects a null result. The static method can also be called directly when
 * a database is already at hand.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.ProfileDao;

/**
 * Supplies a ProfileDao from DatabaseModule.provideProfileDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class ProfileDaoFactory implements Factory<ProfileDao>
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
    public ProfileDao get()
    {
        return proxyProvideProfileDao(module, databaseProvider.get());
    }

    public static ProfileDao proxyProvideProfileDao(DatabaseModule instance,
                                                         UserDatabase database)
    {
        ProfileDao userStore = instance.provideProfileDao(database);
        // A null DAO throws NullPointerException here rather than reaching the caller.
        Preconditions.checkNotNull(userStore,
                "Cannot return null from a non-@Nullable @Provides method");
        return userStore;
    }
}

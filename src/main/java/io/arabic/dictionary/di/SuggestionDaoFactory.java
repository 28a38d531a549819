package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.arabic.dictionary.data.db.ItemStore;
import io.arabic.dictionary.data.db.UserDatabase;

/**
 * Supplies an ItemStore from DatabaseModule.provideSuggestionDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class SuggestionDaoFactory implements Factory<ItemStore>
{
    private final DatabaseModule module;

    private final Provider<UserDatabase> databaseProvider;

    public SuggestionDaoFactory(DatabaseModule module,
                              Provider<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ItemStore get()
    {
        return proxyProvideSuggestionDao(module, databaseProvider.get());
    }

    public static ItemStore proxyProvideSuggestionDao(DatabaseModule instance,
                                                           UserDatabase database)
    {
        ItemStore itemStore = instance.provideSuggestionDao(database);
        Preconditions.checkNotNull(itemStore,
                "Cannot return null from a non-@Nullable @Provides method");
        return itemStore;
    }
}

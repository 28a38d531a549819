package io.arabic.dictionary.di;

import io.arabic.dictionary.data.db.ItemStore;
import io.arabic.dictionary.data.db.UserDatabase;

/**
 * Supplies an ItemStore from DatabaseModule.provideSuggestionDao. There is no create or
 * provideInstance here, so callers use the constructor directly.
 */
public final class SettingsDaoFactory implements d.a.b_2<ItemStore>
{
    private final DatabaseModule module;

    private final e.a.a<UserDatabase> databaseProvider;

    public SettingsDaoFactory(DatabaseModule module,
                              e.a.a<UserDatabase> databaseProvider)
    {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ItemStore get()
    {
        return proxyProvideSettingsDao(module, databaseProvider.get());
    }

    public static ItemStore proxyProvideSettingsDao(DatabaseModule instance,
                                                           UserDatabase database)
    {
        ItemStore itemStore = instance.provideSuggestionDao(database);
        d.a.d_2.a(itemStore,
                "Cannot return null from a non-@Nullable @Provides method");
        return itemStore;
    }
}

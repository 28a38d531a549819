/*
 * Dagger factory that creates a FavoriteSyncManager by calling
 * RepositoryModule.provideFavoriteSyncManager with an API service, two DAOs, a JSON mapper, shared
 * preferences and a billing repository. The constructor only stores the module and providers;
 * nothing is resolved until get. get calls provideInstance, which pulls one value from each
 * provider and passes them to proxyProvideFavoriteSyncManager. Every get call resolves each
 * provider afresh and calls the module again, so this class caches nothing.
 */
package io.arabic.dictionary.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.arabic.dictionary.billing.BillingRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.api.ApiService;
import io.arabic.dictionary.data.db.dao.CollectionDao;
import io.arabic.dictionary.data.db.dao.FavoriteDao;
import io.arabic.dictionary.data.mapper.FavoriteJsonMapper;

/**
 * Builds a FavoriteSyncManager from six providers.
 */
public final class ProvideDataRepositoryFactory implements Factory<FavoriteSyncManager> {
    /**
     * The module whose provide method actually constructs the manager; the factory only gathers
     * its arguments.
     */
    private final RepositoryModule module;

    /**
     * The provider fields are read on every get call, not at construction, so the dependencies are
     * created lazily.
     */
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<CollectionDao> collectionDaoProvider;

    private final Provider<FavoriteDao> favoriteDaoProvider;

    private final Provider<FavoriteJsonMapper> mapperProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<BillingRepository> billingProvider;

    /**
     * The arguments are stored as given, without null checks. A null provider only fails when get
     * calls it.
     */
    public ProvideDataRepositoryFactory(final RepositoryModule module, final Provider<ApiService> apiServiceProvider, final Provider<CollectionDao> collectionDaoProvider, final Provider<FavoriteDao> favoriteDaoProvider, final Provider<FavoriteJsonMapper> mapperProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<BillingRepository> billingProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.collectionDaoProvider = collectionDaoProvider;
        this.favoriteDaoProvider = favoriteDaoProvider;
        this.mapperProvider = mapperProvider;
        this.preferencesProvider = preferencesProvider;
        this.billingProvider = billingProvider;
    }

    /**
     * Static entry point, equivalent to calling the constructor.
     */
    public static ProvideDataRepositoryFactory create(final RepositoryModule module, final Provider<ApiService> apiServiceProvider, final Provider<CollectionDao> collectionDaoProvider, final Provider<FavoriteDao> favoriteDaoProvider, final Provider<FavoriteJsonMapper> mapperProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<BillingRepository> billingProvider) {
        return new ProvideDataRepositoryFactory(module, apiServiceProvider, collectionDaoProvider, favoriteDaoProvider, mapperProvider, preferencesProvider, billingProvider);
    }

    public static FavoriteSyncManager provideInstance(final RepositoryModule module, final Provider<ApiService> apiServiceProvider, final Provider<CollectionDao> collectionDaoProvider, final Provider<FavoriteDao> favoriteDaoProvider, final Provider<FavoriteJsonMapper> mapperProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<BillingRepository> billingProvider) {
        // get is called on each provider from left to right before the module runs. An exception
        // from one provider stops the rest from being resolved.
        return proxyProvideFavoriteSyncManager(module, apiServiceProvider.get(), collectionDaoProvider.get(), favoriteDaoProvider.get(), mapperProvider.get(), preferencesProvider.get(), billingProvider.get());
    }

    public static FavoriteSyncManager proxyProvideFavoriteSyncManager(final RepositoryModule module, final ApiService apiService, final CollectionDao collectionDao, final FavoriteDao favoriteDao, final FavoriteJsonMapper mapper, final SharedPreferences preferences, final BillingRepository billingRepository) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideFavoriteSyncManager(apiService, collectionDao, favoriteDao, mapper, preferences, billingRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FavoriteSyncManager get() {
        // Field order must match the parameter order of provideInstance.
        return provideInstance(this.module, this.apiServiceProvider, this.collectionDaoProvider, this.favoriteDaoProvider, this.mapperProvider, this.preferencesProvider, this.billingProvider);
    }
}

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
 * Builds a FavoriteSyncManager from six providers. Field names do not match their types:
 * databaseProvider holds CollectionDao, userRepositoryProvider holds FavoriteDao, cacheProvider
 * holds FavoriteJsonMapper, and executorsProvider holds BillingRepository.
 */
public final class ProvideDataRepositoryFactory implements Factory<FavoriteSyncManager> {
    private final RepositoryModule appModule;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<CollectionDao> databaseProvider;

    private final Provider<FavoriteDao> userRepositoryProvider;

    private final Provider<FavoriteJsonMapper> cacheProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<BillingRepository> executorsProvider;

    /**
     * Arguments are stored in the same order that get() passes them on.
     */
    public ProvideDataRepositoryFactory(final RepositoryModule appModule, final Provider<ApiService> apiServiceProvider, final Provider<CollectionDao> databaseProvider, final Provider<FavoriteDao> userRepositoryProvider, final Provider<FavoriteJsonMapper> cacheProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<BillingRepository> executorsProvider) {
        this.appModule = appModule;
        this.apiServiceProvider = apiServiceProvider;
        this.databaseProvider = databaseProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
        this.executorsProvider = executorsProvider;
    }

    public static ProvideDataRepositoryFactory create(final RepositoryModule module, final Provider<ApiService> apiServiceProvider, final Provider<CollectionDao> collectionDaoProvider, final Provider<FavoriteDao> favoriteDaoProvider, final Provider<FavoriteJsonMapper> mapperProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<BillingRepository> billingProvider) {
        return new ProvideDataRepositoryFactory(module, apiServiceProvider, collectionDaoProvider, favoriteDaoProvider, mapperProvider, preferencesProvider, billingProvider);
    }

    public static FavoriteSyncManager proxyProvideDataRepository(final RepositoryModule module, final Provider<ApiService> apiServiceProvider, final Provider<CollectionDao> collectionDaoProvider, final Provider<FavoriteDao> favoriteDaoProvider, final Provider<FavoriteJsonMapper> mapperProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<BillingRepository> billingProvider) {
        // Each provider's get() runs on every call. This factory keeps no instance between calls.
        return provideDictionaryRepository(module, apiServiceProvider.get(), collectionDaoProvider.get(), favoriteDaoProvider.get(), mapperProvider.get(), preferencesProvider.get(), billingProvider.get());
    }

    public static FavoriteSyncManager provideDictionaryRepository(final RepositoryModule module, final ApiService apiService, final CollectionDao collectionDao, final FavoriteDao favoriteDao, final FavoriteJsonMapper mapper, final SharedPreferences preferences, final BillingRepository billingRepository) {
        // Throws with this message instead of returning null from the module.
        return Preconditions.checkNotNull(module.provideFavoriteSyncManager(apiService, collectionDao, favoriteDao, mapper, preferences, billingRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FavoriteSyncManager get() {
        // Field order must match the parameter order of proxyProvideDataRepository.
        return proxyProvideDataRepository(this.appModule, this.apiServiceProvider, this.databaseProvider, this.userRepositoryProvider, this.cacheProvider, this.preferencesProvider, this.executorsProvider);
    }
}

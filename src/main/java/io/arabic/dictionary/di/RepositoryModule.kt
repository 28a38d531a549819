/*
 * Wires the repositories and the favorites sync manager from DAOs, ApiService, SharedPreferences
 * and helpers supplied by the other modules. Every provider is @AppScope, so each repository
 * exists once and all of them share the same "prefs" SharedPreferences file. Dagger picks each
 * provider by its return type alone, so method and parameter names play no part in resolution.
 */
package io.arabic.dictionary.di

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.arabic.dictionary.billing.BillingRepository
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.TasrifRepository
import io.arabic.dictionary.data.SharedTranslationRepository
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.FavoriteSyncManager
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.SuggestionRepository
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.db.SearchSuggestionDao
import io.arabic.dictionary.data.db.dao.CollectionDao
import io.arabic.dictionary.data.db.dao.FavoriteDao
import io.arabic.dictionary.data.db.dao.ProfileDao
import io.arabic.dictionary.data.mapper.FavoriteJsonMapper

/**
 * Has no module-level state; every dependency arrives as a provider parameter resolved from the
 * sibling modules.
 */
@Module
class RepositoryModule {
    @Provides
    @AppScope
    fun provideSuggestionRepository(suggestionDao: SearchSuggestionDao): SuggestionRepository {
        return SuggestionRepository(suggestionDao)
    }

    @Provides
    @AppScope
    fun provideProfileRepository(
            api: ApiService,
            profileDao: ProfileDao,
            prefs: SharedPreferences): UserRepository {
        return UserRepository(api, profileDao, prefs)
    }

    /**
     * Both DAOs handed to CollectionRepository come from the one UserDatabase, next to the
     * separate ArticleDatabase and the shared highlighter.
     */
    @Provides
    @AppScope
    fun provideCollectionRepository(
            favoriteDao: FavoriteDao,
            collectionsDao: CollectionDao,
            db: ArticleDatabase,
            prefs: SharedPreferences,
            spannableBuilder: ArticleHighlighter): CollectionRepository {
        return CollectionRepository(favoriteDao, collectionsDao, db, prefs, spannableBuilder)
    }

    @Provides
    @AppScope
    fun provideTranslationRepository(api: ApiService): SharedTranslationRepository {
        return SharedTranslationRepository(api)
    }

    /**
     * The ArabicTextNormalizer parameter receives the single scoped instance from UtilModule.
     */
    @Provides
    @AppScope
    fun provideArticleRepository(api: ApiService, regex: ArabicTextNormalizer): TasrifRepository {
        return TasrifRepository(api, regex)
    }

    @Provides
    @AppScope
    fun provideSettingsRepository(prefs: SharedPreferences): PreferenceSettings {
        return PreferenceSettings(prefs)
    }

    /**
     * FavoriteSyncManager receives the API, both favorite-related DAOs, the JSON mapper and
     * preferences, in the order its constructor expects.
     */
    @Provides
    @AppScope
    fun provideFavoriteSyncManager(
            api: ApiService,
            collectionsDao: CollectionDao,
            favoriteDao: FavoriteDao,
            favoriteJsonMapper: FavoriteJsonMapper,
            preferences: SharedPreferences,
            billing: BillingRepository
    ): FavoriteSyncManager {
        return FavoriteSyncManager(api, collectionsDao, favoriteDao, favoriteJsonMapper, preferences)
    }
}

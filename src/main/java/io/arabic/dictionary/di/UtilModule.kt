/*
 * Supplies text-processing helpers, a validator, mappers, error messages and the billing
 * repository, each scoped to one instance. The last three providers use inferred return types, so
 * Dagger binds ArticleHighlighter, FavoriteJsonMapper and AuthErrorMessages by exactly those
 * concrete classes.
 */
package io.arabic.dictionary.di

import dagger.Module
import dagger.Provides
import io.arabic.dictionary.App
import io.arabic.dictionary.billing.BillingRepository
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.mapper.ArticleMapper
import io.arabic.dictionary.data.mapper.FavoriteJsonMapper
import io.arabic.dictionary.ui.screen.registration.AuthErrorMessages
import io.arabic.dictionary.ui.screen.addarticle.NewArticleValidator

/**
 * Provides utility dependencies.
 */
@Module
class UtilModule {

    /**
     * This single instance is shared by NewArticleValidator, ArticleMapper, ArticleHighlighter and
     * TasrifRepository.
     */
    @Provides
    @AppScope
    fun provideRegex(): ArabicTextNormalizer {
        return ArabicTextNormalizer()
    }

    /**
     * The validator gets the Resources of the App, not of any activity.
     */
    @Provides
    @AppScope
    fun provideNewArticleValidator(app: App, normalizer: ArabicTextNormalizer): NewArticleValidator {
        return NewArticleValidator(app.resources, normalizer)
    }

    @Provides
    @AppScope
    fun provideArticleMapper(normalizer: ArabicTextNormalizer): ArticleMapper {
        return ArticleMapper(normalizer)
    }

    /**
     * BillingRepository is built with no arguments, and scoping keeps a single instance for every
     * consumer.
     */
    @Provides
    @AppScope
    fun provideBilling(): BillingRepository {
        return BillingRepository()
    }

    @Provides
    @AppScope
    fun provideArticleHighlighter(normalizer: ArabicTextNormalizer) = ArticleHighlighter(normalizer)

    @Provides
    @AppScope
    fun provideFavoriteJsonMapper() = FavoriteJsonMapper()

    @Provides
    @AppScope
    fun provideAuthErrorMessages() = AuthErrorMessages()
}

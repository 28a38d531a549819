package io.arabic.dictionary.ui.screen.detail;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.TasrifRepository;
import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.ArticleHighlighter;

/**
 * Static setters for DetailPresenter fields. Some method names do not match the field or type they
 * write.
 */
public final class ArticleDetailInjector {

    /**
     * Writes favoriteRepository, not a settings field.
     */
    public static void injectSettings(DetailPresenter target, CollectionRepository settings) {

        target.favoriteRepository = settings;

    }

    public static void injectDatabase(DetailPresenter target, ArticleDatabase articleDatabase) {

        target.articleDatabase = articleDatabase;

    }

    /**
     * Writes tasrifRepository, and the value is a TasrifRepository.
     */
    public static void injectConjugationRepository(DetailPresenter target, TasrifRepository repository) {

        target.tasrifRepository = repository;

    }

    public static void injectPreferences(DetailPresenter target, PreferenceSettings settingsRepository) {

        target.settingsRepository = settingsRepository;

    }

    /**
     * Writes dataRepository, and the value is an ArabicTextNormalizer.
     */
    public static void injectNormalizer(DetailPresenter target, ArabicTextNormalizer normalizer) {

        target.arabicTextNormalizer = normalizer;

    }

    /**
     * Writes spannableBuilder, and the value is an ArticleHighlighter.
     */
    public static void injectFavorites(DetailPresenter target, ArticleHighlighter spannableBuilder) {

        target.spannableBuilder = spannableBuilder;

    }

}

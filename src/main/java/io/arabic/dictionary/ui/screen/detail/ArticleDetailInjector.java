/*
 * Writes six dependency fields of a DetailPresenter, which ArticleDetailPresenterProvider creates
 * with no constructor arguments, so these setters are how it receives them. Each method assigns a
 * different field, so call order does not matter.
 */
package io.arabic.dictionary.ui.screen.detail;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.TasrifRepository;
import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.ArticleHighlighter;

/**
 * Static setters for DetailPresenter fields.
 */
public final class ArticleDetailInjector {

    public static void injectFavoriteRepository(DetailPresenter target, CollectionRepository favoriteRepository) {

        target.favoriteRepository = favoriteRepository;

    }

    public static void injectArticleDatabase(DetailPresenter target, ArticleDatabase articleDatabase) {

        target.articleDatabase = articleDatabase;

    }

    public static void injectTasrifRepository(DetailPresenter target, TasrifRepository tasrifRepository) {

        target.tasrifRepository = tasrifRepository;

    }

    public static void injectSettingsRepository(DetailPresenter target, PreferenceSettings settingsRepository) {

        target.settingsRepository = settingsRepository;

    }

    /**
     * The parameter named normalizer goes into the field arabicTextNormalizer. There is no check,
     * so null is stored as given, and a repeat call replaces the old value.
     */
    public static void injectArabicTextNormalizer(DetailPresenter target, ArabicTextNormalizer normalizer) {

        target.arabicTextNormalizer = normalizer;

    }

    public static void injectSpannableBuilder(DetailPresenter target, ArticleHighlighter spannableBuilder) {

        target.spannableBuilder = spannableBuilder;

    }

}

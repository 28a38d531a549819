package io.arabic.dictionary.ui.screen.article;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.SuggestionRepository;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.ArticleHighlighter;

/**
 * Static setters that write ArticlePresenter fields directly. Several method names do not match
 * the field or type they write.
 */
public final class ArticleSearchPresenterInjector {

    public static void injectRepository(ArticlePresenter target, SuggestionRepository repository) {

        target.suggestionRepository = repository;

    }

    /**
     * Writes favoriteRepository, not a settings field.
     */
    public static void injectSettings(ArticlePresenter target, CollectionRepository settings) {

        target.favoriteRepository = settings;

    }

    public static void injectDatabase(ArticlePresenter target, ArticleDatabase articleDatabase) {

        target.articleDatabase = articleDatabase;

    }

    public static void injectPreferences(ArticlePresenter target, PreferenceSettings settingsRepository) {

        target.settingsRepository = settingsRepository;

    }

    /**
     * Writes searchManager, and the value is a FavoriteSyncManager.
     */
    public static void injectHistory(ArticlePresenter target, FavoriteSyncManager searchManager) {

        target.sm = searchManager;

    }

    /**
     * Writes spannableBuilder, and the value is an ArticleHighlighter.
     */
    public static void injectFavorites(ArticlePresenter target, ArticleHighlighter spannableBuilder) {

        target.spannableBuilder = spannableBuilder;

    }

}

/*
 * ArticleSearchPresenterProvider creates ArticlePresenter with no constructor arguments, so its
 * six dependencies reach it only through these setters after construction. Each method writes a
 * different field, so they can run in any order.
 */
package io.arabic.dictionary.ui.screen.article;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.SuggestionRepository;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.ArticleHighlighter;

/**
 * Static setters that write ArticlePresenter fields directly.
 */
public final class ArticleSearchPresenterInjector {

    /**
     * The value is stored with no null check, and a second call replaces the earlier value.
     */
    public static void injectSuggestionRepository(ArticlePresenter target, SuggestionRepository suggestionRepository) {

        target.suggestionRepository = suggestionRepository;

    }

    public static void injectFavoriteRepository(ArticlePresenter target, CollectionRepository favoriteRepository) {

        target.favoriteRepository = favoriteRepository;

    }

    public static void injectArticleDatabase(ArticlePresenter target, ArticleDatabase articleDatabase) {

        target.articleDatabase = articleDatabase;

    }

    public static void injectSettingsRepository(ArticlePresenter target, PreferenceSettings settingsRepository) {

        target.settingsRepository = settingsRepository;

    }

    public static void injectFavoriteSyncManager(ArticlePresenter target, FavoriteSyncManager favoriteSyncManager) {

        target.favoriteSyncManager = favoriteSyncManager;

    }

    /**
     * Direct assignment from this class compiles only while these ArticlePresenter fields are not
     * private.
     */
    public static void injectSpannableBuilder(ArticlePresenter target, ArticleHighlighter spannableBuilder) {

        target.spannableBuilder = spannableBuilder;

    }

}

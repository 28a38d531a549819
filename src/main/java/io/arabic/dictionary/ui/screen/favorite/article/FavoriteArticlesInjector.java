package io.arabic.dictionary.ui.screen.favorite.article;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.db.ArticleHighlighter;

public final class FavoriteArticlesInjector {

    /**
     * Plain field writes with no null check; calling any method again replaces the earlier value.
     */
    public static void injectRepository(FavoriteArticlePresenter target, CollectionRepository repository) {
        target.favoriteRepository = repository;
    }

    /**
     * The store goes into settingsRepository, and below the ArticleHighlighter goes into
     * spannableBuilder; the field names differ from the method names.
     */
    public static void injectStore(FavoriteArticlePresenter target, PreferenceSettings store) {
        target.settingsRepository = store;
    }

    public static void injectDao(FavoriteArticlePresenter target, ArticleHighlighter dao) {
        target.spannableBuilder = dao;
    }
}

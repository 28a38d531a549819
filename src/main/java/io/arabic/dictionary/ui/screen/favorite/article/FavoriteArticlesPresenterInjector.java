/*
 * Static setters that fill three dependency fields of a FavoriteArticlePresenter; each writes one
 * field directly, so those fields must stay visible to this package, and the calls can run in any
 * order.
 */
package io.arabic.dictionary.ui.screen.favorite.article;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.db.ArticleHighlighter;

public final class FavoriteArticlesPresenterInjector {

    /**
     * Plain field writes with no null check; calling any method again replaces the earlier value.
     */
    public static void injectFavoriteRepository(FavoriteArticlePresenter target, CollectionRepository repository) {
        target.favoriteRepository = repository;
    }

    public static void injectSettingsRepository(FavoriteArticlePresenter target, PreferenceSettings settingsRepository) {
        target.settingsRepository = settingsRepository;
    }

    /**
     * Stores an ArticleHighlighter in the field named spannableBuilder; the type and the field
     * name differ, so trace it by the field name.
     */
    public static void injectSpannableBuilder(FavoriteArticlePresenter target, ArticleHighlighter spannableBuilder) {
        target.spannableBuilder = spannableBuilder;
    }
}

/*
 * Two static setters write a CollectionRepository and an ArticleDatabase straight into
 * MeaningPresenter's package-visible fields. Each call replaces any earlier value, and neither
 * setter checks for null.
 */
package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.db.ArticleDatabase;

// Assigns injected dependencies to the presenter's fields.
public final class MeaningPresenterInjector {

    public static void injectFavoriteRepository(MeaningPresenter presenter, CollectionRepository repository) {
        presenter.favoriteRepository = repository;
    }

    public static void injectArticleDatabase(MeaningPresenter presenter, ArticleDatabase database) {
        presenter.articleDatabase = database;
    }
}

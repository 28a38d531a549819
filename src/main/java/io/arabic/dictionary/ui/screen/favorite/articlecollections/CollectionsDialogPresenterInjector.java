/*
 * Writes the CollectionRepository straight into CollectionsPresenter's favoriteRepository field,
 * so that field must stay visible within this package.
 */
package io.arabic.dictionary.ui.screen.favorite.articlecollections;

import io.arabic.dictionary.data.CollectionRepository;

// Assigns injected dependencies to the presenter's fields.
public final class CollectionsDialogPresenterInjector {

    public static void injectFavoriteRepository(CollectionsPresenter presenter, CollectionRepository repository) {
        presenter.favoriteRepository = repository;
    }
}

/*
 * Sets a CollectionArchivePresenter's repository field from outside the presenter, writing over
 * any earlier value.
 */
package io.arabic.dictionary.ui.screen.favorite.archive;

import io.arabic.dictionary.data.CollectionRepository;

public final class CollectionArchivePresenterInjector {

    public static void injectRepository(CollectionArchivePresenter target, CollectionRepository repository) {
        target.repository = repository;
    }
}

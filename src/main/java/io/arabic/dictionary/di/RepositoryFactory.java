/*
 * Builds a CollectionRepository by passing two DAOs, the article database, shared preferences and
 * a highlighter to RepositoryModule.provideCollectionRepository, and rejects a null result with a
 * NullPointerException.
 */
package io.arabic.dictionary.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.ArticleHighlighter;
import io.arabic.dictionary.data.db.dao.CollectionDao;
import io.arabic.dictionary.data.db.dao.FavoriteDao;

/**
 * Holds only a static helper.
 */
public abstract class RepositoryFactory implements Factory<CollectionRepository> {

    /**
     * This method takes already-resolved values rather than providers, so the caller decides when
     * each dependency is created. The values are passed through unchanged, in the order the module
     * method expects.
     */
    public static CollectionRepository provideCollectionRepository(final RepositoryModule module,
                                                                 final FavoriteDao favoriteDao, final CollectionDao collectionDao,
                                                                 final ArticleDatabase database, final SharedPreferences preferences,
                                                                 final ArticleHighlighter highlighter) {
        return Preconditions.checkNotNull(module.provideCollectionRepository(favoriteDao, collectionDao, database, preferences, highlighter), "Cannot return null from a non-@Nullable @Provides method");
    }
}

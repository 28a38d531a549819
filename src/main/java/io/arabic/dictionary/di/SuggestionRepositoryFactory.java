/*
 * Static helper that hands a SearchSuggestionDao to the repository module and returns the
 * SuggestionRepository it builds.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.SuggestionRepository;
import io.arabic.dictionary.data.db.SearchSuggestionDao;

/**
 * Abstract, so it holds no state, and its single static method needs no instance.
 */
public abstract class SuggestionRepositoryFactory implements Factory<SuggestionRepository> {

    /**
     * A null result from the module throws instead of being returned.
     */
    public static SuggestionRepository provideSuggestionRepository(final RepositoryModule module, final SearchSuggestionDao itemStore) {
        return Preconditions.checkNotNull(module.provideSuggestionRepository(itemStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}

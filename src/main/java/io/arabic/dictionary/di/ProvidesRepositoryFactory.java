package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.ArticleRemoteSource;
import io.arabic.dictionary.data.api.ApiService;

/**
 * Static bridge to RepositoryModule.provideTranslationRepository. It holds no state and caches
 * nothing.
 */
public abstract class ProvidesRepositoryFactory implements Factory<ArticleRemoteSource> {
  public static ArticleRemoteSource provideRepository(RepositoryModule instance, ApiService apiService) {
    ArticleRemoteSource provided = instance.provideTranslationRepository(apiService);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

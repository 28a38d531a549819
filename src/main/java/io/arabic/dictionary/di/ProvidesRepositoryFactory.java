package io.arabic.dictionary.di;

import io.arabic.dictionary.data.ArticleRemoteSource;
import io.arabic.dictionary.data.api.ApiService;

/**
 * Static bridge to RepositoryModule.provideTranslationRepository. It holds no state and caches
 * nothing.
 */
public final class ProvidesRepositoryFactory implements d.a.b_2<ArticleRemoteSource> {
  public static ArticleRemoteSource provideRepository(RepositoryModule instance, ApiService apiService) {
    ArticleRemoteSource provided = instance.provideTranslationRepository(apiService);
    d.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

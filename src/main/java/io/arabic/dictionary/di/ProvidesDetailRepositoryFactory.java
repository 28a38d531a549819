package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.ArticleParser;
import io.arabic.dictionary.data.api.ApiService;

/**
 * Delegates to RepositoryModule.provideArticleRepository, which takes both the ApiService and the
 * normalizer. Nothing is cached here.
 */
public abstract class ProvidesDetailRepositoryFactory implements Factory<ArticleParser> {
  public static ArticleParser provideDetailRepository(RepositoryModule instance,
      ApiService apiService, ArabicTextNormalizer textNormalizer) {
    ArticleParser provided = instance.provideArticleRepository(apiService, textNormalizer);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

package io.arabic.dictionary.di;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.ArticleParser;
import io.arabic.dictionary.data.api.ApiService;

/**
 * Delegates to RepositoryModule.provideArticleRepository, which takes both the ApiService and the
 * normalizer. Nothing is cached here.
 */
public final class ProvidesDetailRepositoryFactory implements d.a.b_2<ArticleParser> {
  public static ArticleParser provideDetailRepository(RepositoryModule instance,
      ApiService apiService, ArabicTextNormalizer textNormalizer) {
    ArticleParser provided = instance.provideArticleRepository(apiService, textNormalizer);
    d.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

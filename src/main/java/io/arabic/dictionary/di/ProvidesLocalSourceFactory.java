package io.arabic.dictionary.di;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.mapper.ArticleMapper;

/**
 * Wraps UtilModule.provideArticleMapper. The caller chooses which normalizer instance is passed
 * in.
 */
public final class ProvidesLocalSourceFactory implements d.a.b_2<ArticleMapper> {
  public static ArticleMapper provideLocalSource(UtilModule instance,
      ArabicTextNormalizer textNormalizer) {
    ArticleMapper provided = instance.provideArticleMapper(textNormalizer);
    d.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

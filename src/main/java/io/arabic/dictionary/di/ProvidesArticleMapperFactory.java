/*
 * Static helper that calls the module's provideArticleMapper and returns the mapper only if it is
 * non-null.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.mapper.ArticleMapper;

/**
 * Wraps UtilModule.provideArticleMapper. The caller chooses which normalizer instance is passed
 * in.
 */
public abstract class ProvidesArticleMapperFactory implements Factory<ArticleMapper> {
  public static ArticleMapper provideArticleMapper(UtilModule instance,
      ArabicTextNormalizer textNormalizer) {
    ArticleMapper provided = instance.provideArticleMapper(textNormalizer);
    // A null mapper from the module throws NullPointerException here instead of being returned.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

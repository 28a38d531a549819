/*
 * Static helper that obtains an ArticleHighlighter from the given UtilModule and checks that it is
 * non-null before returning it.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.db.ArticleHighlighter;

/**
 * Delegates to UtilModule.provideArticleHighlighter with the caller's normalizer and keeps no
 * result.
 */
public abstract class ProvidesArticleHighlighterFactory implements Factory<ArticleHighlighter> {
  public static ArticleHighlighter provideArticleHighlighter(UtilModule instance,
      ArabicTextNormalizer textNormalizer) {
    ArticleHighlighter provided = instance.provideArticleHighlighter(textNormalizer);
    // Fails with NullPointerException carrying this message if the module returns null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

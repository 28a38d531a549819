package io.arabic.dictionary.di;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.db.ArticleHighlighter;

/**
 * Delegates to UtilModule.provideSpannableBuilder with the caller's normalizer and keeps no
 * result.
 */
public final class ProvidesDaoFactory implements d.a.b_2<ArticleHighlighter> {
  public static ArticleHighlighter provideDao(UtilModule instance,
      ArabicTextNormalizer textNormalizer) {
    ArticleHighlighter provided = instance.provideSpannableBuilder(textNormalizer);
    d.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

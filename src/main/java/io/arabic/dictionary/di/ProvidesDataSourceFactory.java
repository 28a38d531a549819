package io.arabic.dictionary.di;

import io.arabic.dictionary.data.ArabicTextNormalizer;

/**
 * The component calls this many times per injection, and each call invokes UtilModule.provideRegex
 * again.
 */
public final class ProvidesDataSourceFactory implements d.a.b_2<ArabicTextNormalizer> {
  public static ArabicTextNormalizer provideDataSource(UtilModule instance) {
    ArabicTextNormalizer provided = instance.provideRegex();
    d.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

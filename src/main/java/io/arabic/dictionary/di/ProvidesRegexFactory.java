/*
 * Asks UtilModule for an ArabicTextNormalizer and throws if the result is null. Nothing is cached,
 * so every call reaches the module again.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.ArabicTextNormalizer;

public abstract class ProvidesRegexFactory implements Factory<ArabicTextNormalizer> {
  public static ArabicTextNormalizer provideRegex(UtilModule instance) {
    ArabicTextNormalizer provided = instance.provideRegex();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.App;
import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.ui.screen.addarticle.NewArticleValidator;

/**
 * Delegates to UtilModule.provideNewArticleValidator with the App and a normalizer, making a new
 * module call each time.
 */
public abstract class ProvidesNewArticleValidatorFactory implements Factory<NewArticleValidator> {
  public static NewArticleValidator provideNewArticleValidator(UtilModule instance, App app,
      ArabicTextNormalizer normalizer) {
    NewArticleValidator provided = instance.provideNewArticleValidator(app, normalizer);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

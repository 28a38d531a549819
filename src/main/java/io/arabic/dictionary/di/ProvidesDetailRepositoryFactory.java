/*
 * Gets a TasrifRepository from RepositoryModule.provideArticleRepository, passing the ApiService
 * and text normalizer through unchanged, and throws if the module returns null. The class is
 * abstract, so it is used through its static method.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.TasrifRepository;
import io.arabic.dictionary.data.api.ApiService;

public abstract class ProvidesDetailRepositoryFactory implements Factory<TasrifRepository> {
  public static TasrifRepository provideDetailRepository(RepositoryModule instance,
      ApiService apiService, ArabicTextNormalizer textNormalizer) {
    TasrifRepository provided = instance.provideArticleRepository(apiService, textNormalizer);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

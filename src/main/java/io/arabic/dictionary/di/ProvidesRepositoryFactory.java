/*
 * Builds a SharedTranslationRepository over the given ApiService via
 * RepositoryModule.provideTranslationRepository, and throws if the module returns null. The class
 * is abstract, so its static method is the way in.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.SharedTranslationRepository;
import io.arabic.dictionary.data.api.ApiService;

public abstract class ProvidesRepositoryFactory implements Factory<SharedTranslationRepository> {
  public static SharedTranslationRepository provideRepository(RepositoryModule instance, ApiService apiService) {
    SharedTranslationRepository provided = instance.provideTranslationRepository(apiService);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

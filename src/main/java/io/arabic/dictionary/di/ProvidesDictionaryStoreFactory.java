package io.arabic.dictionary.di;

import io.arabic.dictionary.g.auth.AuthErrorMessages;

/**
 * Delegates to UtilModule.provideTrainingLogic, whose result type is AuthErrorMessages, with no
 * caching.
 */
public final class ProvidesDictionaryStoreFactory implements d.a.b_2<AuthErrorMessages> {
  public static AuthErrorMessages provideDictionaryStore(UtilModule instance) {
    AuthErrorMessages provided = instance.provideTrainingLogic();
    d.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

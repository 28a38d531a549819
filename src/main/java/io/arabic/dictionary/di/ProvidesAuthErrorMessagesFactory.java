/*
 * Static helper that fetches AuthErrorMessages from the given UtilModule, taking no other input,
 * and refuses a null result.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.ui.screen.registration.AuthErrorMessages;

/**
 * Delegates to UtilModule.provideAuthErrorMessages, whose result type is AuthErrorMessages, with no
 * caching.
 */
public abstract class ProvidesAuthErrorMessagesFactory implements Factory<AuthErrorMessages> {
  public static AuthErrorMessages provideAuthErrorMessages(UtilModule instance) {
    AuthErrorMessages provided = instance.provideAuthErrorMessages();
    // Throws NullPointerException with this message when the module yields null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}

package io.arabic.dictionary.ui.screen.registration;

import io.arabic.dictionary.g.auth.AuthErrorMessages;

/**
 * This code is generated.
 */
public final class RegistrationDataInjector
{
  /**
   * Sets a field on the activity, not the presenter; a null argument is stored as is.
   */
  public static void setActivityData(RegistrationActivity target, AuthErrorMessages dataServiceName)
  {
    target.registrationErrorMapper = dataServiceName;
  }
}

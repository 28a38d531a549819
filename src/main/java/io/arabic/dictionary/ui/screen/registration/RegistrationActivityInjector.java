/*
 * Stores the given AuthErrorMessages in the activity's registrationErrorMapper field, overwriting
 * any earlier value, null included.
 */
package io.arabic.dictionary.ui.screen.registration;

/**
 * This code is generated.
 */
public final class RegistrationActivityInjector
{
  public static void injectRegistrationErrorMapper(RegistrationActivity target, AuthErrorMessages registrationErrorMapper)
  {
    target.registrationErrorMapper = registrationErrorMapper;
  }
}

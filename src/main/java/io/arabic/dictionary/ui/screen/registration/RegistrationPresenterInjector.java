/*
 * Writes the given repository straight into the registration presenter's userProfileRepository
 * field, overwriting any earlier value.
 */
package io.arabic.dictionary.ui.screen.registration;

import io.arabic.dictionary.data.UserRepository;

/**
 * This code is generated.
 */
public final class RegistrationPresenterInjector
{
  public static void injectUserProfileRepository(RegistrationPresenter target, UserRepository userProfileRepository)
  {
    target.userProfileRepository = userProfileRepository;
  }
}

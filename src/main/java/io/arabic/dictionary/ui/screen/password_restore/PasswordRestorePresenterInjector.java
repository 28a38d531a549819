/*
 * Assigns the given repository straight to the presenter's userProfileRepository field, replacing
 * any earlier value; null is stored as is.
 */
package io.arabic.dictionary.ui.screen.password_restore;

import io.arabic.dictionary.data.UserRepository;

/**
 * This code is generated.
 */
public final class PasswordRestorePresenterInjector
{
  public static void injectUserProfileRepository(PasswordRestorePresenter target, UserRepository userProfileRepository)
  {
    target.userProfileRepository = userProfileRepository;
  }
}

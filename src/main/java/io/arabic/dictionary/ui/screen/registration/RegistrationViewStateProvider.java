/*
 * Gives Moxy the registration screen's view state; each getViewState call returns a new
 * RegistrationViewState, so no instance is shared.
 */
package io.arabic.dictionary.ui.screen.registration;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * This code is generated.
 */
public class RegistrationViewStateProvider extends ViewStateProvider
{
  @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState()
  {
    return new RegistrationViewState();
  }
}

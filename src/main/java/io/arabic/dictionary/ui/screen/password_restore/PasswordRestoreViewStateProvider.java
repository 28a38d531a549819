/*
 * Supplies the password restore screen's view state, building a new PasswordRestoreViewState on
 * every getViewState call.
 */
package io.arabic.dictionary.ui.screen.password_restore;

import com.arellomobile.mvp.ViewStateProvider;

public class PasswordRestoreViewStateProvider extends ViewStateProvider
{
  @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState()
  {
    return new PasswordRestoreViewState();
  }
}

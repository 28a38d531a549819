/*
 * Hands Moxy a new SettingsViewState on each getViewState call, so every caller gets its own
 * instance.
 */
package io.arabic.dictionary.ui.screen.settings;

import com.arellomobile.mvp.ViewStateProvider;

/**
 * This code is generated.
 */
public class SettingsViewStateProvider extends ViewStateProvider
{
  @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState()
  {
    return new SettingsViewState();
  }
}

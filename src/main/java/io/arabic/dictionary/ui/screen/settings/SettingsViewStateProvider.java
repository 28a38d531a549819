package io.arabic.dictionary.ui.screen.settings;

import c.b.a.m;

/**
 * This code is generated.
 */
public class SettingsViewStateProvider extends m
{
  /**
   * Every call returns a new SettingsViewState.
   */
  @Override public c.b.a.o.a<? extends c.b.a.i_2> a()
  {
    return new SettingsViewState();
  }
}

package io.arabic.dictionary.ui.screen.password_restore;

import c.b.a.m;

public class PasswordRestoreViewStateProvider extends m
{
  /**
   * Every call returns a new PasswordRestoreViewState.
   */
  @Override public c.b.a.o.a<? extends c.b.a.i_2> a()
  {
    return new PasswordRestoreViewState();
  }
}

package io.arabic.dictionary.ui.screen.registration;

import c.b.a.i_2;
import c.b.a.m;

/**
 * This code is generated.
 */
public class RegistrationViewStateProvider extends m
{
  /**
   * Every call returns a new RegistrationViewState.
   */
  @Override public c.b.a.o.a<? extends i_2> a()
  {
    return new RegistrationViewState();
  }
}

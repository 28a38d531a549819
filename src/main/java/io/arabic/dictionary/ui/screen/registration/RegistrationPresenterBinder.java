/*
 * Connects RegistrationActivity to its presenter for Moxy. getPresenterFields returns one binding,
 * providePresenter creates a new RegistrationPresenter, and bind writes the presenter the library
 * passes back into the activity's presenter field.
 */
package io.arabic.dictionary.ui.screen.registration;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * This code is generated.
 */
public class RegistrationPresenterBinder extends PresenterBinder<RegistrationActivity>
{
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<RegistrationActivity>> getPresenterFields()
  {
    List<com.arellomobile.mvp.presenter.PresenterField<RegistrationActivity>> list = new ArrayList<>(1);
    // A fresh list on each call, holding a single binding.
    list.add(new RegistrationPresenterBinding());

    return list;
  }

  public class RegistrationPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<RegistrationActivity>
  {
    public RegistrationPresenterBinding()
    {
      super("presenter", null, RegistrationPresenter.class);
    }

    @Override public void bind(RegistrationActivity target, com.arellomobile.mvp.MvpPresenter presenter)
    {
      // Throws ClassCastException if the presenter is not a RegistrationPresenter.
      target.presenter = (RegistrationPresenter) presenter;
    }

    @Override public com.arellomobile.mvp.MvpPresenter<?> providePresenter(RegistrationActivity target)
    {
      return new RegistrationPresenter();
    }
  }
}

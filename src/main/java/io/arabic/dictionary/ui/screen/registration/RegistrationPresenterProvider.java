package io.arabic.dictionary.ui.screen.registration;

import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * This code is generated.
 */
public class RegistrationPresenterProvider extends j<RegistrationActivity>
{
  @Override
  public List<c.b.a.n.a<RegistrationActivity>> a()
  {
    List<c.b.a.n.a<RegistrationActivity>> list = new ArrayList<>(1);
    list.add(new RegistrationPresenterBinding());

    return list;
  }

  public class RegistrationPresenterBinding extends c.b.a.n.a<RegistrationActivity>
  {
    public RegistrationPresenterBinding()
    {
      super("presenter", null, RegistrationPresenter.class);
    }

    /**
     * The cast throws ClassCastException if presenter is not a RegistrationPresenter.
     */
    @Override public void a(RegistrationActivity target, c.b.a.g_2 presenter)
    {
      target.presenter = (RegistrationPresenter) presenter;
    }

    /**
     * Every call builds a new presenter; no earlier instance is reused here.
     */
    @Override public c.b.a.g_2<?> b(RegistrationActivity target)
    {
      return new RegistrationPresenter();
    }
  }
}

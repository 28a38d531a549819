package io.arabic.dictionary.ui.screen.password_restore;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the bindings for PasswordRestoreActivity; the list always holds exactly one entry.
 */
public class PasswordRestorePresenterProvider extends c.b.a.j<PasswordRestoreActivity>
{
  @Override
  public List<c.b.a.n.a<PasswordRestoreActivity>> a()
  {
    // Sized for the one binding added below.
    List<c.b.a.n.a<PasswordRestoreActivity>> list = new ArrayList<>(1);
    list.add(new PasswordRestorePresenterBinding());

    return list;
  }

  public class PasswordRestorePresenterBinding extends c.b.a.n.a<PasswordRestoreActivity>
  {
    public PasswordRestorePresenterBinding()
    {
      super("presenter", null, PasswordRestorePresenter.class);
    }

    /**
     * The cast throws ClassCastException if presenter is not a PasswordRestorePresenter.
     */
    @Override public void a(PasswordRestoreActivity target, c.b.a.g_2 presenter)
    {
      target.presenter = (PasswordRestorePresenter) presenter;
    }

    /**
     * Every call builds a new presenter; no earlier instance is reused here.
     */
    @Override public c.b.a.g_2<?> b(PasswordRestoreActivity target)
    {
      return new PasswordRestorePresenter();
    }
  }
}

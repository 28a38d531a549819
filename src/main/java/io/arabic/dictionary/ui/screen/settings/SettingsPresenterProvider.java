package io.arabic.dictionary.ui.screen.settings;

import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * This code is generated.
 */
public class SettingsPresenterProvider extends j<SettingsActivity>
{
  /**
   * Returns exactly one binding, for the presenter field of SettingsActivity.
   */
  @Override public List<c.b.a.n.a<SettingsActivity>> a()
  {
    List<c.b.a.n.a<SettingsActivity>> list = new ArrayList<>(1);
    list.add(new SettingsPresenterBinding());

    return list;
  }

  public class SettingsPresenterBinding extends c.b.a.n.a<SettingsActivity>
  {
    public SettingsPresenterBinding()
    {
      super("presenter", null, SettingsPresenter.class);
    }

    /**
     * The cast throws ClassCastException if presenter is not a SettingsPresenter.
     */
    @Override public void a(SettingsActivity target, c.b.a.g_2 presenter)
    {
      target.presenter = (SettingsPresenter) presenter;
    }

    /**
     * Every call builds a new SettingsPresenter.
     */
    @Override public c.b.a.g_2<?> b(SettingsActivity target)
    {
      return new SettingsPresenter();
    }
  }
}

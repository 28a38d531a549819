/*
 * Binds a SettingsPresenter into SettingsActivity's presenter field. getPresenterFields lists one
 * binding, providePresenter creates the presenter and bind stores it on the activity.
 */
package io.arabic.dictionary.ui.screen.settings;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * This code is generated.
 */
public class SettingsPresenterProvider extends PresenterBinder<SettingsActivity>
{
  @Override public List<com.arellomobile.mvp.presenter.PresenterField<SettingsActivity>> getPresenterFields()
  {
    List<com.arellomobile.mvp.presenter.PresenterField<SettingsActivity>> list = new ArrayList<>(1);
    // Built anew on each call with exactly one binding.
    list.add(new SettingsPresenterBinding());

    return list;
  }

  public class SettingsPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<SettingsActivity>
  {
    public SettingsPresenterBinding()
    {
      super("presenter", null, SettingsPresenter.class);
    }

    @Override public void bind(SettingsActivity target, com.arellomobile.mvp.MvpPresenter presenter)
    {
      // Fails with ClassCastException when given a presenter that is not a SettingsPresenter.
      target.presenter = (SettingsPresenter) presenter;
    }

    @Override public com.arellomobile.mvp.MvpPresenter<?> providePresenter(SettingsActivity target)
    {
      // Does not read target; every call returns a separate SettingsPresenter.
      return new SettingsPresenter();
    }
  }
}

/*
 * Fills PasswordRestoreActivity's presenter field for the Moxy presenter machinery.
 * getPresenterFields hands out one binding, whose providePresenter makes the presenter and whose
 * bind stores the presenter it is given on the activity.
 */
package io.arabic.dictionary.ui.screen.password_restore;

import java.util.ArrayList;
import java.util.List;

public class PasswordRestorePresenterBinder extends com.arellomobile.mvp.PresenterBinder<PasswordRestoreActivity>
{
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<PasswordRestoreActivity>> getPresenterFields()
  {
    List<com.arellomobile.mvp.presenter.PresenterField<PasswordRestoreActivity>> list = new ArrayList<>(1);
    // Each call builds a fresh list that holds exactly one binding.
    list.add(new PasswordRestorePresenterBinding());

    return list;
  }

  public class PasswordRestorePresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<PasswordRestoreActivity>
  {
    public PasswordRestorePresenterBinding()
    {
      super("presenter", null, PasswordRestorePresenter.class);
    }

    @Override public void bind(PasswordRestoreActivity target, com.arellomobile.mvp.MvpPresenter presenter)
    {
      // Throws ClassCastException if the presenter passed in is not a PasswordRestorePresenter.
      target.presenter = (PasswordRestorePresenter) presenter;
    }

    @Override public com.arellomobile.mvp.MvpPresenter<?> providePresenter(PasswordRestoreActivity target)
    {
      // Ignores target and builds a bare presenter; this method does not set its
      // userProfileRepository.
      return new PasswordRestorePresenter();
    }
  }
}

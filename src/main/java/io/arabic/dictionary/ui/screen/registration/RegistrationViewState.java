package io.arabic.dictionary.ui.screen.registration;

import java.util.Set;

/**
 * This code is generated.
 */
public class RegistrationViewState extends com.arellomobile.mvp.viewstate.MvpViewState<RegistrationView> implements RegistrationView
{
  /**
   * Same order in every method here: command to mViewCommands.beforeApply first, early return when
   * hasNotView() is true, then every view in mViews, then mViewCommands.afterApply.
   */
  @Override
  public void onError(Throwable error)
  {
    ErrorCommand blockCommand = new ErrorCommand(error);
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<RegistrationView> viewCollection = mViews;
    for (RegistrationView view : viewCollection) {
      view.onError(error);
    }

    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void onLaunch()
  {
    BlockUiCommand blockCommand = new BlockUiCommand();
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<RegistrationView> viewCollection = mViews;
    for (RegistrationView view : viewCollection) {
      view.onLaunch();
    }

    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void onRegistrationSuccess()
  {
    RegistrationCompletedCommand command = new RegistrationCompletedCommand();
    // Passed to beforeApply even when hasNotView() is true and no view is called.
    mViewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }

    Set<RegistrationView> viewCollection = mViews;
    for (RegistrationView view : viewCollection) {
      view.onRegistrationSuccess();
    }

    // Skipped when hasNotView() is true or a view throws.
    mViewCommands.afterApply(command);
  }

  @Override
  public void onFinish()
  {
    UnblockUiCommand blockCommand = new UnblockUiCommand();
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<RegistrationView> viewCollection = mViews;
    for (RegistrationView view : viewCollection) {
      view.onFinish();
    }

    mViewCommands.afterApply(blockCommand);
  }

  /**
   * This is command for blocking user interface.
   */
  public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RegistrationView>
  {
    BlockUiCommand()
    {
      super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(RegistrationView view)
    {
      view.onLaunch();
    }
  }

  /**
   * This is command for unblocking user interface.
   */
  public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RegistrationView>
  {
    UnblockUiCommand()
    {
      super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(RegistrationView view)
    {
      view.onFinish();
    }
  }

  /**
   * This command is sent on an error.
   */
  public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RegistrationView>
  {
    public final Throwable error;

    ErrorCommand(Throwable error)
    {
      super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
      this.error = error;
    }

    @Override public void apply(RegistrationView view)
    {
      view.onError(error);
    }
  }

  /**
   * The tag reads onRegistrationCompleted while apply calls onRegistrationSuccess.
   */
  public class RegistrationCompletedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<RegistrationView>
  {
    RegistrationCompletedCommand()
    {
      super("onRegistrationCompleted", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(RegistrationView view)
    {
      view.onRegistrationSuccess();
    }
  }
}

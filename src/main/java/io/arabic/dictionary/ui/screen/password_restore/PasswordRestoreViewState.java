package io.arabic.dictionary.ui.screen.password_restore;

import java.util.Set;

/**
 * This code is generated.
 */
public class PasswordRestoreViewState extends com.arellomobile.mvp.viewstate.MvpViewState<PasswordRestoreView> implements PasswordRestoreView
{
  /**
   * Each method here keeps one order: build the command, pass it to mViewCommands.beforeApply,
   * return early when hasNotView() is true, otherwise call every view in mViews, then pass the
   * same command to mViewCommands.afterApply.
   */
  @Override
  public void onEmailSent()
  {
    ShowCodeContainerCommand blockCommand = new ShowCodeContainerCommand();
    // Reaches beforeApply before the hasNotView() check, so it is passed on even when no view gets called.
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = mViews;
    // An empty mViews runs no view, and the command still goes to afterApply.
    for (PasswordRestoreView view : viewCollection) {
      view.onEmailSent();
    }

    // Runs only when hasNotView() was false and no view threw; an exception from a view skips it.
    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void onError(Throwable error)
  {
    // The command keeps this same Throwable, so its apply method calls onError with the error given
    // here.
    ErrorCommand blockCommand = new ErrorCommand(error);
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = mViews;
    for (PasswordRestoreView view : viewCollection) {
      view.onError(error);
    }

    mViewCommands.afterApply(blockCommand);

  }

  @Override
  public void showError(Throwable error)
  {
    PasswordChangeErrorCommand blockCommand = new PasswordChangeErrorCommand(error);
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = mViews;
    for (PasswordRestoreView view : viewCollection) {
      view.showError(error);
    }

    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void onCodeVerified()
  {
    ShowNewPasswordContainerCommand blockCommand = new ShowNewPasswordContainerCommand();
    mViewCommands.beforeApply(blockCommand);

    if (this.hasNotView()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = mViews;
    for (PasswordRestoreView view : viewCollection) {
      view.onCodeVerified();
    }

    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void onPasswordReset()
  {
    PasswordChangedCommand blockCommand = new PasswordChangedCommand();
    mViewCommands.beforeApply(blockCommand);

    if (this.hasNotView()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = mViews;
    for (PasswordRestoreView view : viewCollection) {
      view.onPasswordReset();
    }

    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void onCodeExpired()
  {
    CodeValidationErrorCommand blockCommand = new CodeValidationErrorCommand();
    mViewCommands.beforeApply(blockCommand);

    if (this.hasNotView()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = mViews;
    for (PasswordRestoreView view : viewCollection) {
      view.onCodeExpired();
    }

    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void onFinish()
  {
    UnblockUiCommand blockCommand = new UnblockUiCommand();
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = mViews;
    for (PasswordRestoreView view : viewCollection) {
      view.onFinish();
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

    Set<PasswordRestoreView> viewCollection = mViews;
    for (PasswordRestoreView view : viewCollection) {
      view.onLaunch();
    }

    mViewCommands.afterApply(blockCommand);
  }

  /**
   * This is command for blocking user interface.
   */
  public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    BlockUiCommand()
    {
      super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.onLaunch();
    }
  }

  /**
   * This is command for unblocking user interface.
   */
  public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    UnblockUiCommand()
    {
      // Passes the same class as BlockUiCommand; only the tag differs.
      super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.onFinish();
    }
  }

  /**
   * This is generated command for showing code container.
   */
  public class ShowCodeContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    ShowCodeContainerCommand()
    {
      super("showCodeContainer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.onEmailSent();
    }
  }

  /**
   * This is generated command for showing new password container.
   */
  public class ShowNewPasswordContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    ShowNewPasswordContainerCommand()
    {
      super("showNewPasswordContainer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.onCodeVerified();
    }
  }

  /**
   * This command happens when code validation fails.
   */
  public class CodeValidationErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    CodeValidationErrorCommand()
    {
      // The tag names a validation error, but apply calls onCodeExpired.
      super("onCodeValidationError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.onCodeExpired();
    }
  }

  /**
   * This command happens when the password has been changed.
   */
  public class PasswordChangedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    PasswordChangedCommand()
    {
      super("onPasswordChanged", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.onPasswordReset();
    }
  }

  /**
   * This command happen when presenter failed to set new password.
   */
  public class PasswordChangeErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    /**
     * Set once in the constructor; a null error is kept and handed to showError unchanged.
     */
    public final Throwable error;

    PasswordChangeErrorCommand(Throwable error)
    {
      super("onPasswordChangeError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.error = error;
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.showError(error);
    }
  }

  /**
   * This command is sent on an error.
   */
  public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRestoreView>
  {
    public final Throwable error;

    ErrorCommand(Throwable error)
    {
      super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
      this.error = error;
    }

    @Override public void apply(PasswordRestoreView view)
    {
      view.onError(error);
    }
  }
}
